/*
 * Stand-in for an ad service's interstitial: a plain dialog with the word "Ad", closed by a touch
 * outside it or Back. No ad SDK, no network.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdInterstitial {
    private final Context context;

    public AdInterstitial(Context context) {
        this.context = context;
    }

    public void show() {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextSize(48);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.rgb(255, 213, 79));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
