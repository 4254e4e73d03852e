/*
 * Keeps an activity, a title and a message. When the popup action fires, it passes all three to
 * FeedbackActivity's companion sendFeedback, so each action sends the same title and message
 * again.
 */
package app.vpn.ui;

import com.app.onlyvpn.FeedbackActivity;

import h.c.a.callback.PopupActionListener;

public class FeedbackCallback implements PopupActionListener {
    public final FeedbackActivity activity;
    public final String title;
    public final String message;
    public FeedbackCallback(FeedbackActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }
    @Override
    public void onPopupAction() {
        FeedbackActivity.Companion.sendFeedback(activity, title, message);
    }
}
