/*
 * Checks NotificationItem.areCollapsable on pairs of items. Two likes with the same third
 * constructor argument collapse. Likes that differ there do not, nor do two follows, nor a
 * DateHeaderItem or UnseenCountItem paired with a like.
 */
package app.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotificationItemTest {

    @Test
    public void likesOfOnePostCollapseButHeadersAndOtherPostsDoNot() {
        NotificationItem like1 = new NotificationItem("u1", "liked", "p1", true, 1L, -1L);
        NotificationItem like2 = new NotificationItem("u2", "liked", "p1", true, 2L, -2L);
        NotificationItem otherPost = new NotificationItem("u2", "liked", "p2", true, 3L, -3L);
        NotificationItem follow1 = new NotificationItem("u1", "follows", "", false, 4L, -4L);
        NotificationItem follow2 = new NotificationItem("u2", "follows", "", false, 5L, -5L);

        assertTrue(NotificationItem.areCollapsable(like1, like2));
        assertFalse(NotificationItem.areCollapsable(like1, otherPost));
        // Equal third arguments are not enough on their own: the two follows share an empty one
        // and still stay apart.
        assertFalse(NotificationItem.areCollapsable(follow1, follow2));
        assertFalse(NotificationItem.areCollapsable(new DateHeaderItem("today"), like1));
        assertFalse(NotificationItem.areCollapsable(new UnseenCountItem(1, 2), like1));
    }
}
