/*
 * Defines the refresh header states and callbacks: drag offset, release handling and completion.
 */
package com.draledex.dottreasure.widget.refresh;

interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float offSet);

    boolean releaseAction();

    void refreshComplete();
}
