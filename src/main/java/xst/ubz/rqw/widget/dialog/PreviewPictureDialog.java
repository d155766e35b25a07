/*
 * Shows swipeable image previews for a list of image strings inside a BaseDialog. getView inflates
 * the layout and keeps a reference to the pager. showImages then installs a fresh ImagePageAdapter
 * and jumps to the requested page. Tapping a page closes the dialog, and a long press opens a
 * QrCodeDialog for that page's image.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.ImageLoader2;
import xst.ubz.rqw.widget.ViewPagerFixed;

public class PreviewPictureDialog extends BaseDialog {
    private Context ownerContext;
    private ViewPagerFixed viewPager;
    private List<String> images;
    /**
     * Read only by the long-press handler, which passes it to QrCodeDialog.setScanVisible. It
     * defaults to false.
     */
    private boolean cancelOnTouchOutside;

    public PreviewPictureDialog(Context context) {
        super(context);
        this.ownerContext = context;
        // Pads the window's decor view by 10 dp on every side and sets the window width to the
        // screen width reported by AppHelper.
        Window window = dialog.getWindow();
        int dp10 = AppHelper.dpToPx(context, 10.0F);
        window.getDecorView().setPadding(dp10, dp10, dp10, dp10);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppHelper.getScreenWidth(context);
        window.setAttributes(params);
    }

    private void initViewClick() {

    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * viewPager must already have been set by getView. ViewPager clamps position to the page
     * range, so asking for 5 with 3 images shows the last image, and a null list gives zero pages.
     */
    public void showImages(List<String> images, int position) {
        this.images = images;
        ImagePageAdapter adapter = new ImagePageAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_theme;
    }

    @Override
    protected View getView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_preview_pic, null);
        viewPager = (ViewPagerFixed) rootView.findViewById(R.id.viewPager);
        initViewClick();
        return rootView;
    }

    public class ImagePageAdapter extends PagerAdapter {
        private List<String> images;

        public ImagePageAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of throwing.
            return null == images ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so the page matches by identity.
            return view == (object);
        }

        @Override
        public ImageView instantiateItem(final ViewGroup container, final int position) {
            // Pages are created on demand with a new ImageView each time, and destroyItem removes
            // them again.
            ImageView imageView = new ImageView(container.getContext());
            // Passes the xs_top_default_img mipmap as the loader's default image.
            ImageLoader2.loadImage(ownerContext, images.get(position), imageView, R.mipmap.xs_top_default_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The captured position decides which image the QR dialog receives. Returning
                    // false leaves the long press unconsumed.
                    new QrCodeDialog(ownerContext).setImagePath(images.get(position)).setScanVisible(cancelOnTouchOutside).setCanceledOnTouchOutside(true).show();
                    return false;
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager discards leave the
            // container.
            container.removeView((View) object);
        }
    }
}
