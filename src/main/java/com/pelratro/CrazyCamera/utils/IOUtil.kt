/*
 * Gives a new, not yet existing file in the CrazyCamera folder of external storage, named by the
 * current time to the second. A failed folder creation is only logged.
 */
package com.pelratro.CrazyCamera.utils

import android.os.Environment
import android.util.Log

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files of the album: a new time-stamped name inside <external storage>/CrazyCamera/.
 */
object IOUtil {

    fun getAlbumStorageDir(extension: String = ".jpg"): File {
        val dir = File(Environment.getExternalStorageDirectory(), "CrazyCamera")
        if (!dir.exists() && !dir.mkdirs()) {
            Log.v("eox", "IOUtil/directory not created: $dir")
        }
        val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        var file = File(dir, name + extension)
        var count = 1
        // Within one second, name.mp4 is taken first, then name_1.mp4, name_2.mp4 and so on.
        while (file.exists()) {
            file = File(dir, "${name}_${count++}$extension")
        }
        return file
    }
}
