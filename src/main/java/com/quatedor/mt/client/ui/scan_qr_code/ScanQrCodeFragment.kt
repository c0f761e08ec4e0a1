/*
 * Scans QR codes with the back camera and sends the first text value it reads to the view model,
 * together with the order id from the fragment arguments. onViewCreated starts the camera, creates
 * the analysis executor and observes UI state. Once the camera provider is ready, preview and
 * analysis use cases are bound to the activity's lifecycle. Analysis frames go to ML Kit on a
 * single background thread. The view model's resulting state either shows a loading card or shows
 * a toast and leaves the screen.
 */
package com.quatedor.mt.client.ui.scan_qr_code

import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentScanQrCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@AndroidEntryPoint
class ScanQrCodeFragment : Hilt_ScanQrCodeFragment(
    R.layout.fragment_scan_qr_code
) {

    private lateinit var binding: FragmentScanQrCodeBinding

    private lateinit var cameraProvideFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraSelect: CameraSelector

    private lateinit var cameraProvider: ProcessCameraProvider

    private lateinit var scanner: BarcodeScanner

    private lateinit var cameraExecutor: ExecutorService

    private val scanQrCodeViewModel: ScanQrCodeViewModel by viewModels()

    /**
     * Stays null only when the fragment has no arguments, and then the analyzer never posts a
     * scan.
     */
    private var orderId: String? = null

    /**
     * Gate that lets only one scanned value be posted; nothing in this class sets it back to true.
     */
    private var isQrRecording : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getString falls back to an empty string when the key is absent, so any arguments bundle
        // makes orderId non-null.
        arguments?.let { bundle ->
            orderId = bundle.getString("ORDER_ID", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanQrCodeBinding.inflate(inflater, container, false)
        // COMPATIBLE makes PreviewView draw through a TextureView instead of a SurfaceView.
        binding.cameraPreview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider listener is posted to the main executor, so it runs after this method has
        // created cameraExecutor, which the analyzer needs.
        startCamera()

        cameraExecutor = Executors.newSingleThreadExecutor()

        observeUiState()

        binding.buttonBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * If the provider listener never ran, cameraProvider is uninitialized and throws here; the
     * executor and scanner are already released by then, and the catch absorbs the error.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            cameraExecutor.shutdownNow()
            scanner.close()
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun observeUiState() {
        // Uses the view lifecycle so updates stop once the view is destroyed; any other state
        // leaves the screen unchanged.
        scanQrCodeViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ScanQrCodeState.Loading -> setScreenStateLoading()
                is ScanQrCodeState.ScanSuccess -> setStateScanSuccess()
                is ScanQrCodeState.ScanFailed -> setStateScanFailed()
                else -> {}
            }

        }
    }

    private fun setScreenStateLoading() {
        binding.loadingCard.visibility = View.VISIBLE
    }

    /**
     * Success and failure both end with the same pop, so this screen is left after one result
     * either way.
     */
    private fun setStateScanSuccess() {
        Toast.makeText(
            requireContext(),
            requireActivity().resources.getText(R.string.scan_qr_code_success),
            Toast.LENGTH_SHORT
        ).show()
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun setStateScanFailed() {
        Toast.makeText(
            requireContext(),
            requireActivity().resources.getText(R.string.scan_qr_code_failed),
            Toast.LENGTH_SHORT
        ).show()
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun startCamera() {
        cameraProvideFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraSelect = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // Created before the listener is registered because the analyzer and onDestroy both use
        // it.
        scanner = BarcodeScanning.getClient()

        cameraProvideFuture.addListener({
            cameraProvider = cameraProvideFuture.get()

            val preview = makePreviewUseCase()
            val imageAnalysis = makeImageAnalysisUseCase()

            try {
                // Clears any use cases already bound to this provider so the new bind does not
                // conflict with them.
                cameraProvider.unbindAll()

                // Bound to the activity rather than to the fragment, so the camera is released
                // through onDestroy's unbindAll when the fragment goes away.
                val camera = cameraProvider.bindToLifecycle(
                    requireActivity(),
                    cameraSelect,
                    imageAnalysis,
                    preview
                )

                binding.changeTorch.setOnClickListener {
                    // Any torch state other than TorchState.ON, including a null value before the first
                    // update, turns the torch on.
                    if(camera.cameraInfo.torchState.value != TorchState.ON){
                        binding.changeTorch.background = requireContext().resources.getDrawable(R.drawable.background_for_flashlight_on, null)
                        binding.flashlightIcon.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_flashlight_on, null))
                        camera.cameraControl.enableTorch(true)
                    } else {
                        camera.cameraControl.enableTorch(false)
                        binding.changeTorch.background = requireContext().resources.getDrawable(R.drawable.background_for_flashlight_off, null)
                        binding.flashlightIcon.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_flashlight_off, null))
                    }
                }

                preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            } catch (exc: Exception) {
                Log.e("TAG", "startCamera: ", exc)
            }
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    private fun makePreviewUseCase(): Preview {
        val preview = Preview.Builder()
            .build()

        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

        return preview
    }

    /**
     * The 200×200 size is a target that CameraX may round to a supported size. KEEP_ONLY_LATEST
     * drops frames that arrive while a frame is still open.
     */
    private fun makeImageAnalysisUseCase(): ImageAnalysis {
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(200, 200))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // scanner.process is asynchronous, so the frame stays open until its task completes, and
        // the analyzer thread does not wait for it.
        imageAnalysis.setAnalyzer(cameraExecutor) { image ->
            val mediaImage = image.image
            if (mediaImage != null) {
                val inputImage =
                    InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
                scanner.process(inputImage).addOnSuccessListener { qrCodes ->
                    for (qrCode in qrCodes) {
                        // Only text-type codes are used. For example, "id=7&board=B12" has its
                        // last '=' at index 10, so "B12" is kept. A value with no '=' gives
                        // lastIndexOf −1, so it is kept whole.
                        if (qrCode.valueType == Barcode.TYPE_TEXT && qrCode.displayValue != null) {
                            // Keep only the part after the last '='
                            val substringQrCode = qrCode.displayValue!!.substring(qrCode.displayValue!!.lastIndexOf("=") + 1)
                            if (isQrRecording &&  orderId != null){
                                // Cleared before posting so that later barcodes in the same result
                                // and later frames are skipped. The ML Kit success listener runs
                                // on the main thread, so the flag is read and written there.
                                isQrRecording = false
                                // postValue is used, so the action reaches observers on the main
                                // thread.
                                scanQrCodeViewModel.uiAction.postValue(ScanQrCodeAction.PostOrderBoard(orderId ?: "", substringQrCode))
                                // The posted code is shown once in a toast.
                                Toast.makeText(binding.root.context, substringQrCode, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Every frame is closed once scanning completes, and frames without a media
                    // image at once, so KEEP_ONLY_LATEST can deliver the next one.
                }.addOnCompleteListener { image.close() }
            } else {
                // Frames without a media image are closed at once, so the analyzer is not stalled
                // waiting for them.
                image.close()
            }
        }

        return imageAnalysis
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: String) =
            ScanQrCodeFragment().apply {
                // Stores the id under the same "ORDER_ID" key that onCreate reads.
                arguments = Bundle().apply {
                    putString("ORDER_ID", orderId)
                }
            }
    }
}

private const val ORDER_ID_KEY = "ORDER_ID"
