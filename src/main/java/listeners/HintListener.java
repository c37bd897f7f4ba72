package listeners;

import android.graphics.PointF;

/**
 * Told when the paint view centres on a hinted region.
 */
public interface HintListener {
  /**
   * The PointF is mutable; copy it before keeping it.
   */
  void onHint(PointF point);
}
