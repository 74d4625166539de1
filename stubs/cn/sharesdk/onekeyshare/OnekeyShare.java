// Stand-in for the ShareSDK library (not served by any registry): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** A plain stand-in for the share sheet: show hands title, text and url to Android's share chooser. */
public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    /** Nothing to turn off: no account sign-in is involved. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The link of the title; the shared link is the one given to setUrl. */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The chooser shares text only, so the image is not sent. */
    public void setImageUrl(String imageUrl) {
    }

    /** The site name is not sent by the chooser. */
    public void setSite(String site) {
    }

    /** The site link is not sent by the chooser. */
    public void setSiteUrl(String siteUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (url != null) {
            body.append(body.length() > 0 ? "\n" : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
