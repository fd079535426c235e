// Stand-in for BadgeView (q.rorbin:badgeview, not served): what bindTarget returns.
package q.rorbin.badgeview;

public interface Badge {
}
