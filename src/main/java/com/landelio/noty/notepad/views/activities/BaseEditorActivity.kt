/*
 * Hosts a note editor's shared screen: it loads or creates the note, binds the toolbar, and keeps
 * a horizontal list of attached images, recordings and drawings. onCreate reads the launch extras.
 * init then binds views, or first loads the note off the main thread and calls itself again.
 * Attachments arrive through voice recording or through activity results keyed by request code,
 * and each is prepended to fileList. saveData and its SaveCallBack let subclasses persist the note
 * before follow-up work such as image insertion or finishing. The file panel's show and hide
 * animations pass their end steps to FilePanRunnable.
 */
package com.landelio.noty.notepad.views.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelio.noty.notepad.MyApplication
import com.landelio.noty.notepad.adapters.FileAdapter
import com.landelio.noty.notepad.data.Data
import com.landelio.noty.notepad.models.MyFile
import com.landelio.noty.notepad.models.Note
import com.landelio.noty.notepad.utils.AdsUtils
import com.landelio.noty.notepad.utils.FileUtils
import com.landelio.noty.notepad.utils.KeyboardUtil
import com.landelio.noty.notepad.utils.MDate
import com.landelio.noty.notepad.utils.Utils
import com.landelio.noty.notepad.views.customs.VoicePlayer
import com.landelio.noty.notepad.views.customs.VoiceRecorder
import com.landelio.noty.notepad.views.dialogs.MessageDialog
import com.landelio.noty.notepad.views.dialogs.MyPrDialog
import com.landelio.noty.notepad.views.dialogs.NoteMenuSheet
import com.landelio.noty.notepad.views.dialogs.PickImgSheet
import com.landelio.noty.notepad.views.dialogs.SheetFileMenu
import com.landelio.noty.notepad.R
import java.io.File
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

open class BaseEditorActivity : AppCompatActivity() {

    /**
     * The note being edited. onCreate makes it non-null, and init replaces it when a database id
     * was supplied; most handlers dereference it with !! afterwards.
     */
    @JvmField
    var data: Note? = null
    /**
     * When non-zero, init loads the note with this id before binding views. It is reset to 0 after
     * that load so the second init call takes the normal path.
     */
    var id: Long = 0

    /**
     * Launch flag from the CDO extra; when true, both init and onBackPressed skip the ad shown to
     * non-premium users.
     */
    var cdo: Boolean = false
    /**
     * Non-null from the start of a recording until its error or success callback, or a confirmed
     * back press, clears it. While set, it blocks playback and a second recording.
     */
    var vr: VoiceRecorder? = null
    /**
     * The active playback panel. A new tap stops it before replacing it, and its close callback
     * clears this field.
     */
    var player: VoicePlayer? = null

    lateinit var titleEt: EditText
    lateinit var toolsPan: ViewGroup
    lateinit var image: View
    lateinit var voice: View
    lateinit var tools: View
    lateinit var tag: View
    lateinit var fonts: View
    lateinit var reminderTag: TextView
    lateinit var fileRv: RecyclerView
    /**
     * Toggle button for the file panel; its position, rotation, background and alpha reflect
     * whether the list is shown.
     */
    lateinit var toper: View
    lateinit var toperIc: View
    lateinit var fileAdapter: FileAdapter
    @JvmField
    var fileList: ArrayList<MyFile> = ArrayList()
    lateinit var done: View
    lateinit var share: View

    @JvmField
    var changed: Boolean = false

    /**
     * Absolute path of the pending camera output, kept so the request-11 result can find the
     * photo.
     */
    var camFilePath: String? = null
    /**
     * Records whether the user last asked for the file panel to be shown (true) or hidden (false).
     */
    var mustShow: Boolean = true

    /**
     * Must run after onCreate so that data or id is set. Subclasses get their own setup through
     * configure, which runs once base views are bound.
     */
    fun init(bundle: Bundle?) {
        if (id != 0L) {
            val dialog = MyPrDialog(this)
            dialog.show()
            // The database read runs on a background thread; only the UI work is posted back
            // through runOnUiThread.
            AsyncTask.execute {
                data = MyApplication.database.noteDao().getNoteById(id)
                id = 0
                runOnUiThread {
                    // Skips the UI work when the activity is already finishing, for example after
                    // back was pressed during the load.
                    if (!this@BaseEditorActivity.isFinishing) {
                        dialog.dismiss()
                        // If no note exists for the id, the editor closes. Otherwise init runs
                        // again with id now 0 and binds the views.
                        if (data == null) {
                            finish()
                        } else {
                            init(bundle)
                        }
                    }
                }
            }
            // Returning here keeps views from being bound before the note is available.
            return
        }

        titleEt = findViewById(R.id.title)
        toolsPan = findViewById(R.id.tolsbar)
        image = findViewById(R.id.image)
        voice = findViewById(R.id.voice)
        tools = findViewById(R.id.tools)
        tag = findViewById(R.id.tag)
        fonts = findViewById(R.id.fonts)
        reminderTag = findViewById(R.id.reminder)

        fileRv = findViewById(R.id.fileRv)
        toper = findViewById(R.id.ll_top2)
        toperIc = findViewById(R.id.iv_top2)

        done = findViewById(R.id.done)
        share = findViewById(R.id.share)
        val more = findViewById<View>(R.id.more)

        // Locked notes require the PIN screen first. Any result other than RESULT_OK under request
        // 999 finishes the editor.
        if (data!!.isLocked) {
            startActivityForResult(Intent(this, PinActivity::class.java), 999)
        }

        toper.setOnClickListener {
            onToolClick()
        }

        findViewById<View>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        share.setOnClickListener {
            Utils.shareNote(this@BaseEditorActivity, data!!)
        }
        image.setOnClickListener {
            val sheet = PickImgSheet()
            sheet.action = -1
            sheet.onSelectListener = object : PickImgSheet.OnSelectListener {
                override fun onSelect(action: Int) {
                    pickImage(action)
                }
            }
            sheet.show(supportFragmentManager, sheet.tag)
        }
        voice.setOnClickListener { onVoiceClick() }
        reminderTag.setOnClickListener {
            val intent = Intent(this, ReminderActivity::class.java)
            intent.putExtra("DATA", data)
            startActivityForResult(intent, 20)
        }

        tag.setOnClickListener {
            val intent = Intent(this, DrawingPadActivity::class.java)
            intent.putExtra(
                "UID",
                data!!.uid
            )
            startActivityForResult(intent, 30)
        }
        done.setOnClickListener {
            KeyboardUtil.hideKeyboard(this)
            saveData(
                force = true,
                silent = true,
                pruneFiles = false,
                callBack = null
            )
        }
        more.setOnClickListener {
            onFileMenuClick()
        }

        fileList = ArrayList()
        fileAdapter = FileAdapter()
        fileAdapter.context = this
        fileAdapter.data = fileList
        fileRv.adapter = fileAdapter
        fileRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Taps are dispatched by file type: images open a preview, audio plays inline in the tools
        // bar, and drawings reopen the drawing pad under request 30.
        fileAdapter.selectListener = object : FileAdapter.SelectListener {
            override fun onSelect(file: MyFile) {
                if (file.type == MyFile.FileType.IMAGE) {
                    val intent = Intent(this@BaseEditorActivity, ImagePreviewActivity::class.java)
                    intent.putExtra(
                        "DATA",
                        file.file
                    )
                    this@BaseEditorActivity.startActivity(intent)
                } else if (file.type == MyFile.FileType.AUDIO) {
                    // Playback is refused while recording, so the tools bar never hosts a recorder
                    // and a player at once.
                    if (vr != null) {
                        Toast.makeText(
                            this@BaseEditorActivity,
                            R.string.already_recording,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Any previous player is stopped first, so only one clip plays at a time.
                    if (player != null) player!!.stopMediaPlayer()
                    this@BaseEditorActivity.player =
                        VoicePlayer(this@BaseEditorActivity)
                    this@BaseEditorActivity.player!!.callBack = object : VoicePlayer.CallBack {
                        override fun close() {
                            this@BaseEditorActivity.player = null
                        }
                    }
                    player!!.show(toolsPan, file)
                } else if (file.type == MyFile.FileType.DRAW) {
                    val intent = Intent(this@BaseEditorActivity, DrawingPadActivity::class.java)
                    intent.putExtra("DATA", file)
                    intent.putExtra(
                        "UID",
                        this@BaseEditorActivity.data!!.uid
                    )
                    this@BaseEditorActivity.startActivityForResult(intent, 30)
                }
            }

            override fun onLongSelect(file: MyFile) {
                // Share or delete (after confirming) through the shared file menu; cancel keeps it.
                val menu = SheetFileMenu(TagsMultiListener(1, FileClickListener(this@BaseEditorActivity), file))
                menu.show(supportFragmentManager, menu.tag)
            }
        }

        // The done button is visible only while the soft keyboard is open.
        val eventListener = KeyboardVisibilityEventListener { isOpen ->
            done.visibility = if (isOpen) View.VISIBLE else View.GONE
        }
        // Throws when the window uses SOFT_INPUT_ADJUST_NOTHING; unregisters itself when the activity is destroyed
        KeyboardVisibilityEvent.setEventListener(this, eventListener)

        // The reminder chip shows only when a reminder is configured, non-zero and not yet done.
        // For example, reminder = 0 hides it even when configured.
        if (data!!.isReminderConfigured) {
            if (data!!.reminder == 0L || data!!.isDoneReminder) {
                reminderTag.visibility = View.GONE
            } else {
                reminderTag.visibility = View.VISIBLE
                reminderTag.text = MDate.formatTimestamp(data!!.reminder)
            }
        } else {
            reminderTag.visibility = View.GONE
        }

        // A null files list leaves the panel empty; otherwise the saved attachments fill the
        // shared list.
        data!!.files?.let {
            fileList.addAll(it)
            fileAdapter.notifyDataSetChanged()
        }
        // false: the panel's first state is applied without animation.
        refreshFilePan(false)
        configure(bundle)
        // Non-premium users see an ad when the editor opens, unless the CDO flag was passed.
        if (!Data.getSession(this).isPremium && !cdo) {
            AdsUtils.showAdd(this)
        }
    }

    /**
     * Toggles the panel based on the list's current visibility and records the choice in mustShow.
     */
    private fun onToolClick() {
        if (fileRv.visibility == View.VISIBLE) {
            mustShow = false
            runOnUiThread { hideFilePan(true) }
        } else {
            mustShow = true
            showFilePan(true)
        }
    }

    open fun configure(bundle: Bundle?) {}

    private fun onVoiceClick() {
        // Without the microphone permission, this call only asks for it under request code 20 and
        // returns, so recording does not start in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                20
            )
            return
        }
        if (vr != null) {
            Toast.makeText(this, R.string.already_recording, Toast.LENGTH_SHORT).show()
            return
        }
        // Starting a recording stops any playing clip first.
        if (player != null) player!!.stopMediaPlayer()
        vr = VoiceRecorder(this, data!!.uid)
        vr!!.callBack = object : VoiceRecorder.CallBack {
            override fun onError() {
                this@BaseEditorActivity.vr = null
            }

            // A finished recording goes to the front of the list. The panel animates in only if it
            // was hidden, and the note is marked changed.
            override fun onSuccess(file: MyFile) {
                this@BaseEditorActivity.fileList.add(0, file)
                this@BaseEditorActivity.fileAdapter.notifyDataSetChanged()
                this@BaseEditorActivity.refreshFilePan(fileRv.visibility != View.VISIBLE)
                changed = true
                this@BaseEditorActivity.vr = null
            }
        }
        vr!!.show(toolsPan)
    }

    private fun onFileMenuClick() {
        // Files no longer present are pruned for this note's uid, and the note is synced with the
        // list before it is handed to the menu sheet.
        FileUtils.clear(this, data!!.uid, fileList)
        data!!.files = fileList
        val sheet = NoteMenuSheet.newInstance(object : NoteMenuSheet.OnSelectListener {
            override fun onSelectColor() {
            }

            override fun onSelect(i: Int) {
            }
        }, data, true)
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /** Sheet action 10 takes a photo (result 11), 11 picks from the gallery (result 10). */
    private fun pickImage(action: Int) {
        if (action == 10) {
            // The photo goes into cacheDir under a timestamped name. For example,
            // cam_1700000000000.jpg comes from currentTimeMillis 1700000000000.
            val f = File(cacheDir, "cam_" + System.currentTimeMillis() + ".jpg")
            camFilePath = f.absolutePath
            // The camera app receives a FileProvider content Uri under the
            // "<package>.fileprovider" authority, and the flag grants it write access.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", f)
            val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, 11)
        } else if (action == 11) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 10)
        }
    }

    /** Owner of the editor's file menu actions (TagsMultiListener and DeleteConfirmListener kind 1). */
    class FileClickListener(@JvmField val activity: BaseEditorActivity)

    /**
     * Prepends the image as an IMAGE attachment, animates the panel in if it was hidden, and marks
     * the note changed.
     */
    fun insertImage(file: File) {
        val f = MyFile(file.absolutePath, MyFile.FileType.IMAGE)
        fileList.add(0, f)
        fileAdapter.notifyDataSetChanged()
        refreshFilePan(fileRv.visibility != View.VISIBLE)
        changed = true
    }

    /**
     * Declared final, so subclasses cannot intercept these results. Each branch requires
     * RESULT_OK, except 999, which reacts to any other result.
     */
    final public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Code 10 (gallery) saves first, then copies the picked image into the note's folder.
        if (requestCode == 10 && resultCode == RESULT_OK && intent != null) {
            saveData(
                force = true,
                silent = false,
                pruneFiles = false,
                callBack = TagsMultiListener(0, this, intent))
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // Camera result: the note is saved first. The photo is then compressed into the note's
            // folder by uid and attached.
            saveData(
                force = true,
                silent = false,
                pruneFiles = false,
                callBack = object : SaveCallBack {
                    override fun done() {
                        val f = File(camFilePath!!)
                        if (f.exists()) {
                            val file: File? =
                                FileUtils.compressImage(
                                    this@BaseEditorActivity,
                                    data!!.uid,
                                    f.absolutePath
                                )
                            // A null result from compressImage only shows an error; the editor
                            // stays open.
                            if (file == null) Toast.makeText(
                                this@BaseEditorActivity,
                                R.string.loading_error,
                                Toast.LENGTH_SHORT
                            ).show() else insertImage(file)
                        } else {
                            // If the captured file is missing, the editor shows an error and
                            // closes with no transition animation.
                            Toast.makeText(
                                this@BaseEditorActivity,
                                R.string.loading_error,
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                            overridePendingTransition(0, 0)
                        }
                    }
                })
        } else if (requestCode == 30 && resultCode == RESULT_OK && intent != null) {
            // Drawing result: an existing attachment with the same id is replaced, otherwise the
            // drawing is prepended. With ids [a, b], a result with id b replaces index 1, while id
            // c gives [c, a, b].
            val file: MyFile = intent.getSerializableExtra("DATA") as MyFile
            var position = -1
            var index = 0
            for (f in fileList) {
                if (f.id == file.id) {
                    position = index
                    break
                }
                index++
            }
            if (position >= 0) fileList[position] = file else fileList.add(0, file)

            changed = true
            fileAdapter.notifyDataSetChanged()
            refreshFilePan(fileRv.visibility != View.VISIBLE)
        } else if (requestCode == 20 && resultCode == RESULT_OK && intent != null) {
            // Reminder result: the whole note is replaced by the returned copy, and the chip is
            // shown or hidden from its reminder alone.
            val newNote = intent.getSerializableExtra("DATA") as Note?
            if (newNote != null) {
                data = newNote
                changed = true
                if (newNote.reminder == 0L) {
                    reminderTag.visibility = View.GONE
                } else {
                    reminderTag.visibility = View.VISIBLE
                    reminderTag.text = MDate.formatTimestamp(newNote.reminder)
                }
            }
        } else if (requestCode == 50 && resultCode == RESULT_OK && intent != null) {
            val newNote = intent.getSerializableExtra("DATA") as Note
            // Copied first: where extras are not parcelled (Robolectric) the returned list is this fileList.
            val files = ArrayList(newNote.files)
            // clear and addAll keep the list instance the adapter holds.
            fileList.clear()
            fileList.addAll(files)
            fileAdapter.notifyDataSetChanged()
        } else if (requestCode == 999 && resultCode != RESULT_OK) {
            finish()
        }
    }

    /**
     * While recording, back asks for confirmation. Confirming stops and drops the recorder, then
     * calls onBackPressed again so the normal exit path runs.
     */
    final override fun onBackPressed() {
        if (vr != null) {
            val dialog = MessageDialog(
                this,
                getString(R.string.alert),
                getString(R.string.cancel_recording)
            )
            dialog.positiveBtn = getString(R.string.alert)
            dialog.positiveAction = View.OnClickListener {
                dialog.dismiss()
                vr?.stopRecord()
                vr = null
                onBackPressed()
            }
            dialog.negativeBtn = getString(R.string.OK_btn)
            dialog.negativeAction = View.OnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return
        }
        if (!Data.getSession(this).isPremium && !cdo) {
            AdsUtils.showAdd(this)
        }
        // Leaving prunes missing files and saves without forcing. The activity finishes only when
        // saveData calls done(); the base saveData never calls its callBack.
        saveData(
            force = false,
            silent = false,
            pruneFiles = true,
            callBack = object : SaveCallBack {
                override fun done() {
                    finish()
                }
            }
        )
    }

    /**
     * Reads the launch extras: DATA holds an existing note, ID triggers the database load in init,
     * and CDO suppresses ads.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        data = intent.getSerializableExtra("DATA") as Note?
        val date = intent.getLongExtra("DATE", 0)
        id = intent.getLongExtra("ID", 0)
        cdo = intent.getBooleanExtra("CDO", false)
        // With no note passed, an empty one is created. A non-zero DATE turns it into a task-only
        // note with that reminder time.
        if (data == null) {
            data = Note()
            if (date != 0L) {
                data!!.reminder = date
                data!!.isOnlyTask = true
            }
        }
    }

    /**
     * Receives the signal that saveData has finished, so dependent work (closing, attaching an
     * image) runs only after the save.
     */
    interface SaveCallBack {
        fun done()
    }

    /**
     * The base version prunes files when asked and copies fileList into the note. It reads neither
     * force nor silent and never calls callBack; overrides can do more.
     */
    open fun saveData(
        force: Boolean,
        silent: Boolean,
        pruneFiles: Boolean,
        callBack: SaveCallBack?
    ) {
        if (pruneFiles) {
            FileUtils.clear(this, data!!.uid, fileList)
        }
        data!!.files = fileList
    }

    /**
     * Stops any recording or playback, so the recorder and player do not outlive the activity.
     */
    final override fun onDestroy() {
        if (vr != null) vr!!.stopRecord()
        if (player != null) player!!.stopMediaPlayer()
        super.onDestroy()
    }

    /**
     * An empty list hides the panel, and any other list shows it. showAnimation picks between
     * animating and setting the final state at once.
     */
    fun refreshFilePan(showAnimation: Boolean) {
        if (fileList.isEmpty()) {
            runOnUiThread { hideFilePan(showAnimation) }
        } else {
            showFilePan(showAnimation)
        }
    }

    // Collapses the attached files list and dims the toggle after a delay
    private fun hideFilePan(showAnimation: Boolean) {
        // The animated path slides the list 400 px left while fading it. FilePanRunnable mode 0
        // then sets it to GONE at the end.
        if (showAnimation) {
            fileRv.animate().translationX(-400f).alpha(0f)
                .withEndAction(FilePanRunnable(this, 0)).start()
        } else {
            fileRv.visibility = View.GONE
        }
        // The toggle slides back to x = 0. Mode 1 then swaps its background and, 2.5 s later, dims
        // it to 0.6 alpha if the list is still hidden.
        toper.animate().translationX(0f).withEndAction(FilePanRunnable(this, 1)).start()
        toperIc.animate().rotation(180f).start()
    }

    fun showFilePan(showAnimation: Boolean) {

        // With nothing attached, the toggle itself is hidden.
        if (fileList.isEmpty()) {
            toper.visibility = View.GONE
        } else {
            // Cancels view animations before the list is shown again.
            fileRv.clearAnimation()
            if (!showAnimation) {
                // Resets translation and alpha directly, undoing the slide and fade left by an
                // animated hide.
                fileRv.visibility = View.VISIBLE
                fileRv.translationX = 0f
                fileRv.alpha = 1f
            } else {
                fileRv.visibility = View.VISIBLE
                // Animates the list to x = 0 and full alpha with an overshoot.
                val animation = fileRv.animate().setInterpolator(OvershootInterpolator())
                animation.translationXBy(-400f)
                animation.translationX(0f)
                animation.alphaBy(0f)
                animation.alpha(1f)
                animation.start()
            }
            // The toggle slides right by the dp50 dimension, and its icon turns back to 0°.
            val offset = resources.getDimension(R.dimen.dp50)
            toper.visibility = View.VISIBLE
            val slideAnim = toper.animate()
            slideAnim.translationXBy(0f)
            slideAnim.translationX(offset)
            slideAnim.start()
            toperIc.animate().rotation(0f).start()
            // Restores the normal background and full alpha. This undoes the hidden-state
            // background and the 0.6 dimming; a still-pending dim does nothing while the list is
            // visible.
            toper.background = ContextCompat.getDrawable(this, R.drawable.bg_count)
            toper.alpha = 1f
        }
    }
}
