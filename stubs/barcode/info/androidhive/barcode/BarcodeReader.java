/*
 * Stand-in for the camera barcode reader fragment (the camera is a device, and the library is not
 * served by any registry). It scans nothing of its own: what the camera would read is handed in
 * through codeRead, and it goes to the hosting activity's BarcodeReaderListener as the real reader
 * does.
 */
package info.androidhive.barcode;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class BarcodeReader extends Fragment {

    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    private BarcodeReaderListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeReaderListener) {
            listener = (BarcodeReaderListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView preview = new TextView(getContext());
        preview.setGravity(Gravity.CENTER);
        preview.setText("Kamera");
        return preview;
    }

    /**
     * One code read by the camera, in the given format.
     */
    public void codeRead(int format, String value) {
        if (listener != null) {
            listener.onScanned(new Barcode(format, value));
        }
    }
}
