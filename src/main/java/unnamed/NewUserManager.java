/*
 * Tracks whether the user still counts as new, in the shared "user" preferences. The flag defaults
 * to true, so a fresh install counts as new until saveInNew(false) runs.
 */
package unnamed;

import com.calderia.kekedou.UserManager;

public class NewUserManager {
    private static final NewUserManager INSTANCE = new NewUserManager();

    public static NewUserManager getInstance() {
        return INSTANCE;
    }

    public boolean getInNew() {
        return UserManager.preferences().getBoolean("in_new", true);
    }

    public void saveInNew(boolean inNew) {
        UserManager.preferences().edit().putBoolean("in_new", inNew).apply();
    }
}
