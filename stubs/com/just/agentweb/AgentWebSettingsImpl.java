// Stand-in for AgentWeb's AgentWebSettingsImpl (com.just.agentweb): the default WebView settings.
package com.just.agentweb;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {
}
