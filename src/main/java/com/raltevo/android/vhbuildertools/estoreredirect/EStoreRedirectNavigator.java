/*
 * Four screen actions a presenter can request: go back, open a titled URL, show a dialog, or show
 * a message.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

public interface EStoreRedirectNavigator {
    void goBack();

    void openUrl(String title, String url);

    void showDialog(String headerText, String bodyText);

    void showMessage(String text);
}
