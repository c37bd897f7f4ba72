package listeners;

/**
 * Marks who gets the hints a reward grants.
 */
public interface RewardListener {
}
