/* Stand-in for the newbie guide's entry. */
package unnamed;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.a;

public class gh {
    public static a with(Fragment fragment) {
        return new a(fragment.requireActivity());
    }
}
