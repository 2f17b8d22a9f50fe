/*
 * Reports an ad action name to advert/report. The success callback does nothing, so only a
 * non-empty server msg shows, as a toast.
 */
package unnamed;

public class AdvertManager {
    private static final AdvertManager INSTANCE = new AdvertManager();

    public static AdvertManager getInstance() {
        return INSTANCE;
    }

    public void reportAdvertAction(String action) {
        AppRepository.getInstance().post("advert/report", AppRepository.form("action", action), Integer.class, count -> {
        });
    }
}
