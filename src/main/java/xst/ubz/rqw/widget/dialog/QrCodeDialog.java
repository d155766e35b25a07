/*
 * Offers a QR code image with two actions: saving it to storage and, when enabled, decoding it to
 * open the link it holds. setImagePath must be called before either button is used, because both
 * read imagePath at click time. Decoding runs on an RxJava io thread, and the result comes back on
 * the main thread, where either a view intent is started or a toast is shown. Saving asks for
 * write-storage permission through RxPermissions and writes only when the permission is granted.
 */
package xst.ubz.rqw.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.EventTracker;
import app.util.ImageSaver;

public class QrCodeDialog extends BaseDialog {

    private TextView saveButton, scanButton;

    private String imagePath;

    /**
     * Recorded by setScanVisible; the scan button's visibility is what actually changes on screen.
     */
    private boolean scanVisible;

    private Context context;

    /**
     * Sets the width to 321 dp. There is no listener, so every outcome is handled inside the
     * dialog.
     */
    public QrCodeDialog(Context context) {
        super(context);
        this.context = context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppHelper.dpToPx(context, 321.0F);
        window.setAttributes(lp);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(super.context).inflate(R.layout.dialog_qr_code, null);
        saveButton = (TextView) view.findViewById(R.id.dialog_qr_save_button);
        scanButton = (TextView) view.findViewById(R.id.dialog_qr_scan_button);
        initViewClick();
        return view;
    }


    // Decodes the QR code in the image and opens it when it is a web link
    private void scanQrCode() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                EventTracker.trackEvent("uploadImag", "call this main" + Thread.currentThread()
                        .getName());

                // If the bitmap is null, the emitter gets neither a value nor an error, so the
                // user sees neither a page nor the toast.
                Bitmap bitmap = ImageSaver.loadBitmap(imagePath);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Holds one ARGB int per pixel, so a 1000 by 1000 image needs 1,000,000 ints
                    // (about 4 MB). The stride passed to getPixels equals the width, so the rows
                    // are packed with no gap.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    // HybridBinarizer turns luminance into black and white using local thresholds,
                    // which copes better with uneven lighting than a single global cutoff.
                    BinaryBitmap bitmap2 = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
                    com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
                    try {
                        Result result = reader.decode(bitmap2);
                        if (result != null) {
                            String rsString = result.getText();

                            // startsWith("http") accepts both http and https links. Any other
                            // text, such as plain words, goes to the error path.
                            if (!TextUtils.isEmpty(rsString) && rsString.startsWith("http")) {

                                emitter.onNext(rsString);
                            } else {
                                // Every failure path, including each zxing exception, emits a
                                // fresh Throwable with no cause. The subscriber therefore cannot
                                // tell the failures apart and always shows the same toast.
                                emitter.onError(new Throwable());
                            }
                        } else {
                            emitter.onError(new Throwable());
                        }
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable());
                    } catch (ChecksumException e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable());
                    } catch (FormatException e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable());
                    } catch (Throwable e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable());
                    }
                }


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                EventTracker.trackEvent("uploadImag", "onNext this  " + Thread.currentThread()
                        .getName());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(s));
                // Fires an ACTION_VIEW intent for the decoded URL so the system picks an app to
                // open it. The dialog itself stays open.
                context.startActivity(intent);

            }

            @Override
            public void onError(Throwable e) {
                // The toast tells the user to save the code and scan it with another app.
                AppHelper.showToast("保存二维码后用微信或其他工具扫码");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void initViewClick() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the permission prompt appears. The context must be a
                // FragmentActivity for the RxPermissions cast.
                dismiss();
                new RxPermissions((FragmentActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // If the permission is denied, nothing is saved and no message appears.
                        if (aBoolean) {
                            ImageSaver.saveImage(context, imagePath);
                        }
                    }
                });

            }
        });

        // Unlike save, scan leaves the dialog open while decoding.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanQrCode();

            }
        });
    }


    /**
     * Only ever makes the button visible. Passing false stores the flag but leaves the button's
     * current visibility unchanged.
     */
    public QrCodeDialog setScanVisible(boolean scanVisible) {
        this.scanVisible = scanVisible;
        if (this.scanVisible) {
            scanButton.setVisibility(View.VISIBLE);
        }
        return this;

    }

    public QrCodeDialog setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

}
