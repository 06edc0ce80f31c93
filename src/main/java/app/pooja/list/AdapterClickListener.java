/*
 * Turns a row tap into the story screen: shows the list's interstitial if it is loaded, then
 * starts MainActivity with the position, that position's title and its page text as extras.
 */
package app.pooja.list;

import android.content.Intent;

import com.velvonex.diwalilaxmipoojan17.MainActivity;
import com.velvonex.diwalilaxmipoojan17.RecyclerView_Activity;

/** Opens the page of the tapped row, after a loaded interstitial. */
public class AdapterClickListener {
    public RecyclerView_Activity activity;

    public AdapterClickListener(RecyclerView_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("storynumber", position);
        // The position indexes the static titles array directly, so it must lie inside it.
        intent.putExtra("chapter", RecyclerView_Activity.titles[position]);
        intent.putExtra("longString", activity.getPageText(position));
        activity.startActivity(intent);
    }
}
