/*
 * Holds the start-up options that SignalsImpl reads while it is built. The defaults are logging
 * and verbose off and autoStart on. Server URL and tags start null, and setProjectId returns the
 * same object so calls can be chained.
 */
package com.raltevo.android.vhbuildertools.signals2;

import java.util.List;

public class SdkConfig {
    protected String projectId;
    private String serverUrl;
    private List tags;
    private boolean logging = false;
    private boolean verbose = false;
    /**
     * SignalsImpl sets the collection state's active flag to the inverse of this, so the default
     * true yields active false.
     */
    private boolean autoStart = true;

    public SdkConfig() {
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public List getTags() {
        return tags;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isVerbose() {
        return verbose;
    }

    /**
     * Set the project identifier
     *
     * @param projectId - project identifier
     * @return - instance of {@link SdkConfig}
     */
    public SdkConfig setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

}
