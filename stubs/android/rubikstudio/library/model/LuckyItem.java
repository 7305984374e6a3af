// Stand-in for the LuckyWheel library: one sector of the wheel.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;

    public LuckyItem() {
    }
}
