/*
 * Shows a captured bitmap and lets the user save it as a JPEG, share it, open the app's storage
 * folder, open the settings dialog or go back to a new camera preview. The bitmap, renderer and
 * earlier PhotoFragment come in through the constructor and stay in fields. onCreateView binds the
 * views through setupUI before onViewCreated attaches the click listeners, so the lateinit view
 * fields are set before any handler reads them. Every button handler except back first calls
 * callback.callBack().
 */
package com.pelratro.CrazyCamera

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import com.pelratro.CrazyCamera.dialogs.SettingDialogFragment
import com.pelratro.CrazyCamera.utils.CameraUtil
import com.pelratro.CrazyCamera.utils.IOUtil

import java.io.File
import java.io.FileOutputStream

/**
 * Silences the lint check that flags fragments without a no-argument constructor, since this one
 * gets its state only through constructor arguments.
 */
@SuppressLint("ValidFragment")
internal class SavePhotoFragment(bitmap: Bitmap, extgpuImageRenderer: EXTGPUImageRenderer, photoFragment: PhotoFragment) : BaseFragment() {

    //variables
    internal val ioUtilInstance = IOUtil
    internal lateinit var saveButton: Button
    internal lateinit var shareButton: Button
    internal lateinit var backButton: Button
    internal lateinit var settingsButton: Button
    internal lateinit var explorerButton: Button
    internal lateinit var imageView: ImageView
    internal lateinit var image: Bitmap
    internal lateinit var extgpuImageRenderer: EXTGPUImageRenderer
    internal lateinit var photoFragment: PhotoFragment

    /**
     * Copies the constructor arguments into the lateinit fields so that the handlers below can
     * reach them.
     */
    init {
        image = bitmap
        this.extgpuImageRenderer = extgpuImageRenderer
        this.photoFragment = photoFragment
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to the file from getAlbumStorageDir, then both
     * broadcasts a media scan and inserts a MediaStore row so gallery apps can list it.
     */
    fun savePicture(bitmap: Bitmap) {
        callback.callBack()
        log("saveVideo()")
        val file = ioUtilInstance.getAlbumStorageDir()
        val fOut = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
        fOut.flush()
        fOut.close()
        Toast.makeText(context, "File saved", Toast.LENGTH_SHORT).show()
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
        // The row records the current time in milliseconds as the capture time, the JPEG MIME type
        // and the absolute path in the "_data" column.
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put("_data", file.absolutePath)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Shares the displayed image rather than a passed bitmap, writing it to temp.jpeg at the root
     * of external storage, so each share overwrites the last file.
     */
    fun sharePicture() {
        callback.callBack()
        val storageDir = Environment.getExternalStorageDirectory().absolutePath
        val temp = File("$storageDir/temp.jpeg")
        val fOut = FileOutputStream(temp)
        image.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
        fOut.flush()
        fOut.close()
        temp.setReadable(true, false)
        val share = Intent()
        val uri = Uri.fromFile(temp)
        share.action = Intent.ACTION_SEND
        share.type = "image/jpeg"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(share, "Share image using"))
    }

    /**
     * Asks for an app that can browse the CrazyCamera folder under external storage, passing that
     * path as the data URI with the "resource/folder" type.
     */
    fun openExplorer() {
        callback.callBack()
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        val uri = Uri.parse("${Environment.getExternalStorageDirectory().absolutePath}/CrazyCamera/")
        intent.setDataAndType(uri, "resource/folder")
        startActivity(intent)
    }

    /**
     * Destroys the renderer and removes the old PhotoFragment, then opens the camera at the
     * current id and puts a new PhotoFragment in the container on the back stack.
     */
    fun backPressed(){
        extgpuImageRenderer.destroyRender()
        fragmentManager.beginTransaction().remove(photoFragment).commit()
        val camera = CameraUtil.openCameraForPhoto(CameraUtil.getCurrentCameraId())
        val photoFragment = PhotoFragment(camera)
        fragmentManager.beginTransaction().replace(R.id.fragment_container, photoFragment).addToBackStack("photo_fragment").commit()
    }

    /**
     * A dialog already tagged "dialog" is removed in the same transaction, so only one settings
     * dialog shows at a time, and adding to the back stack lets back dismiss it.
     */
    fun showSettings(){
        callback.callBack()
        val fragmentTransaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null)
        SettingDialogFragment.newInstance().show(fragmentTransaction, "dialog")
    }
    /**
    Back Button PRESSED function
     */
    override fun onBackPressed(): Boolean {
        // Handles back by rebuilding the camera screen and returns true, while StartFragment
        // returns false.
        log("SaveFragment backpressed")
        backPressed()
        return true
    }

    override fun setupUI(view: View) {
        saveButton = view.findViewById(R.id.save_frag_save) as Button
        shareButton = view.findViewById(R.id.save_frag_share) as Button
        backButton = view.findViewById(R.id.save_frag_back) as Button
        settingsButton = view.findViewById(R.id.save_frag_settings) as Button
        explorerButton = view.findViewById(R.id.save_frag_explorer) as Button
        imageView = view.findViewById(R.id.save_frag_image) as ImageView
        imageView.setImageBitmap(image)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v: View = inflater!!.inflate(R.layout.save_foto_fragment, container, false)
        setupUI(v)
        adsHideCallBack.hideAds(false)
        return v
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton.setOnClickListener { backPressed()}
        saveButton.setOnClickListener{savePicture(image)}
        explorerButton.setOnClickListener{openExplorer()}
        shareButton.setOnClickListener{sharePicture()}
        settingsButton.setOnClickListener{showSettings()}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * Verbose logging under the "eox" tag, the same tag StartFragment uses.
     */
    fun log(str : String){
        Log.v("eox", str)
    }
}
