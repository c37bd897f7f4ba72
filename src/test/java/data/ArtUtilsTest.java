/*
 * Exercises ArtUtils on the store the Application opened: progress saved per item id and read back
 * by item or status, and a hint count that is clamped at zero. Each test expects the store to
 * start empty, with no art rows and zero hints.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmevia.coloringbook.orm.MyArt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The store the Application opened: progress by status and item id, and the user's hints. */
@RunWith(RobolectricTestRunner.class)
public class ArtUtilsTest {

    @Test
    public void savedProgressIsReadBackByStatusAndItemId() {
        // The arguments are status, item id, filled ids, picked colour, sorted colours and
        // percent.
        ArtUtils.saveProgress("inprogress", "p001", "a1,a2,", "#1E88E5", "#E53935,#1E88E5", 40);
        ArtUtils.saveProgress("inprogress", "p002", "b1,", "#FB8C00", "#FB8C00", 30);
        MyArt art = ArtUtils.findArt("p001");
        assertEquals("a1,a2,", art.getFilledIds());
        assertEquals("#1E88E5", art.getPickColor());
        assertEquals("#E53935,#1E88E5", art.getAllSortColor());
        assertEquals(40, art.getPercent());
        // Both items are still in progress at this point.
        assertEquals(2, ArtUtils.findArtsByStatus("inprogress").size());

        // Finishing a picture rewrites its row rather than adding one.
        ArtUtils.saveProgress("completed", "p001", "a1,a2,a3,a4,", "#FDD835", "#E53935,#1E88E5", 100);
        List<MyArt> completed = ArtUtils.findArtsByStatus("completed");
        assertEquals(1, completed.size());
        // The same database id shows that the row for p001 was updated, not duplicated.
        assertEquals(art.getId(), completed.get(0).getId());
        assertEquals(100, completed.get(0).getPercent());
        // p001 has moved to "completed", so p002 is the only item left in progress.
        assertEquals("p002", ArtUtils.findArtsByStatus("inprogress").get(0).getItemId());
        // An item that was never saved gives null.
        assertNull(ArtUtils.findArt("p404"));
    }

    @Test
    public void hintsAreAddedAndSpentButNeverBelowZero() {
        assertEquals(0, ArtUtils.getUser().getHint());
        // addHints returns the new total.
        assertEquals(25, ArtUtils.addHints(25));
        assertEquals(24, ArtUtils.addHints(-1));
        assertEquals(24, ArtUtils.getUser().getHint());
        // 24 - 30 would be -6, which is clamped to 0.
        assertEquals(0, ArtUtils.addHints(-30));
        // Spending one more hint at zero leaves the count at 0.
        assertEquals(0, ArtUtils.addHints(-1));
        assertEquals(0, ArtUtils.getUser().getHint());
    }
}
