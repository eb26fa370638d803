package app.db;

import com.evrovan.media.odomamedia.Home;

/**
 * Forwards to home.lastSeenRefreshRunnable, read at each run rather than at construction.
 */
public class RunnableDelegate implements Runnable {
    public RunnableDelegate(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void run() {
        home.lastSeenRefreshRunnable.run();
    }
}
