/*
 * Supplies the story pager's pages, building a fresh ImageView for a drawable id in images
 * whenever the pager asks for a page and removing it when the pager drops it. The ImageView itself
 * is the key that instantiateItem returns, which is why isViewFromObject can compare by identity.
 * The page count is the array's length, and the page-change callbacks do nothing.
 */
package diwali.pooja.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvonex.diwalilaxmipoojan17.MainActivity;

/** The story pager's pages, one image each, and its page-change listener. */
public class ZoomAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public MainActivity activity;
    public int[] images;
    public Context context;

    public ZoomAdapter(MainActivity activity, int[] images, Context context) {
        this.activity = activity;
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is reused, so paging back to a dropped page builds a new ImageView.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Must remove the same view that instantiateItem added, or the view would stay in the
        // container.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
