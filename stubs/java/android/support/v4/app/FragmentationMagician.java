// Stand-in for Fragmentation's FragmentationMagician (me.yokeyword:fragmentation, not on Maven Central).
package android.support.v4.app;

import java.util.List;

public class FragmentationMagician {
    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
