// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb): the created AgentWeb before its first page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Gives the WebView its settings and clients. */
    public PreAgentWeb ready() {
        if (!ready) {
            ready = true;
            agentWeb.setUp();
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        agentWeb.load(url);
        return agentWeb;
    }
}
