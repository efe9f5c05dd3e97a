// Stand-in for the app's analytics service, which is not rebuilt: it keeps the screens and
// transactions it was sent so that they can be read back.
package analytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EAAnalyticsTracker {

    private static final List<String> SCREENS = new CopyOnWriteArrayList<String>();
    private static final List<String[]> TRANSACTIONS = new CopyOnWriteArrayList<String[]>();

    private EAAnalyticsTracker() {
    }

    public static void sendScreen(String path) {
        SCREENS.add(path);
    }

    public static void sendTransaction(String amount, String currency, String affiliation) {
        TRANSACTIONS.add(new String[] {amount, currency, affiliation});
    }

    public static List<String> getScreens() {
        return Collections.unmodifiableList(SCREENS);
    }

    public static List<String[]> getTransactions() {
        return Collections.unmodifiableList(TRANSACTIONS);
    }

    public static void clear() {
        SCREENS.clear();
        TRANSACTIONS.clear();
    }
}
