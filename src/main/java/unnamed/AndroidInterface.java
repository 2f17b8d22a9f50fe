/*
 * Object registered on the web page under "androidtoJs"; it holds the web agent and its activity.
 */
package unnamed;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

public class AndroidInterface {
    private final AgentWeb agent;
    private final Activity activity;

    public AndroidInterface(AgentWeb agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
    }
}
