package io.nekohasekai.sfa

import android.content.Context
import android.net.ConnectivityManager
import io.nekohasekai.libbox.Libbox
import java.io.File

class Application : android.app.Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        application = this
    }

    // The engine keeps its state under filesDir and its scratch files under cacheDir.
    fun setupLibbox() {
        val baseDir = filesDir.apply { mkdirs() }
        val workingDir = File(baseDir, "working").apply { mkdirs() }
        val tempDir = cacheDir.apply { mkdirs() }
        Libbox.setup(baseDir.path, workingDir.path, tempDir.path)
    }

    companion object {
        lateinit var application: Application

        val connectivity: ConnectivityManager
            get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
