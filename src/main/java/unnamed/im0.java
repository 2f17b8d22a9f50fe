package unnamed;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

public class im0 {
    private final AgentWeb agent;
    private final Activity activity;

    public im0(AgentWeb agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
    }
}
