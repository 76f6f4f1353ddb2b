/*
 * Hosts the main screen: a left navigation drawer opened from a floating button, ad SDK setup, and
 * a flow that shows a cropped profile picture and uploads it. onCreate builds the drawer toggle,
 * finds the drawer fragment, starts the ad SDKs and a Session, and injects dependencies through
 * the App component before it creates the view model, so viewModelFactory is set before that
 * lookup. A crop result reaching onActivityResult is shown with Picasso and passed to uploadFile.
 * uploadFile resolves a file path, sends the file as a multipart part through the view model, and
 * posts an update event when the settings response reports success.
 */
package com.app.moneyscratch.Activities

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.moneyscratch.Ads.Response.AdsDataResponse
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleSdk
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.Fragments.DrawerFragment
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.vungle.warren.VungleNativeAd
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class MainActivity : AppCompatActivity() {
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private lateinit var toolbar: Toolbar
    private lateinit var drawerFragment: DrawerFragment
    lateinit var vungleNativeAd: VungleNativeAd
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK
    lateinit var session: Session
    lateinit var bannerDataResponse: ArrayList<AdsDataResponse>;
    var adBannerPriority = 0
    /**
     * Passed to VungleSdk in onCreate as its placement argument.
     */
    var placementID: String = "MREC-2191415"


    /**
     * Filled by injectMain in onCreate; as a lateinit it throws
     * UninitializedPropertyAccessException if it is read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MoneyScratchViewModel


    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs after setContentView because it looks up drawer_layout, which only exists once the
        // layout is inflated.
        setUpDrawer()

        // The cast throws if no DrawerFragment is attached under this id.
        drawerFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_navigation_drawer) as DrawerFragment
        val fab = findViewById<View>(R.id.fab) as ImageView
        fab.setOnClickListener { findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.LEFT) }
        // The constructor is called only for its effects; the instance is not stored.
        VungleSdk(
            applicationContext,
            getString(R.string.app_id), placementID, 1,
            this, "video"
        )
        tappxInterstitialSDK = TappxInterstitialSDK(this, this@MainActivity)
        session = Session(this.applicationContext)

        val bundle = intent.extras
        if (bundle != null) {
            // Logs every extra with its class name, for example "id 5 (java.lang.Integer)";
            // value!! throws a NullPointerException when an extra holds null.
            for (key in bundle.keySet()) {
                val value = bundle[key]
                Log.d(
                    "DATA_SENT", String.format(
                        "%s %s (%s)", key, value!!.toString(),
                        value.javaClass.name
                    )
                )
            }
        }

        (application as App).getComponent().injectMain(this)


        // This depends on the injection above, because viewModelFactory is lateinit until
        // injectMain fills it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)


        ApiCallBannerAds()


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val imageUri: Uri = result.getUri()
                Log.d("onActivityResult", imageUri.toString())
                val targetImageView = findViewById<CircleImageView>(R.id.profile_image)
                // NO_CACHE and NO_STORE make Picasso skip reading and writing its memory cache, so
                // a new crop saved at the same URI is not shown from an older cached bitmap.
                Picasso.get().load(imageUri).memoryPolicy(
                    MemoryPolicy.NO_CACHE,
                    MemoryPolicy.NO_STORE
                ).into(targetImageView)

                uploadFile(imageUri)



            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error: Exception = result.getError()
                Log.d("onActivityResult error", error.message)
            }
        } else {
            Log.d("onActivityResult error", "else" + requestCode)
        }
    }


    private fun uploadFile(fileUri: Uri) {


        // The path comes from the media store when a cursor is returned; otherwise it falls back
        // to the URI's own path.
        val filePath: String = getRealPathFromURIPath(fileUri, this)
        val file = File(filePath)
        Log.d("MEDIA", "filePath=$filePath")
        val fileReqBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
        val part = MultipartBody.Part.createFormData("image", file.name, fileReqBody)

        viewModel.hitUpdatePic(session.token.toString(), part, this)


        // Clearing earlier observers first stops repeated uploads from stacking observers, each of
        // which would post its own event for a single response.
        viewModel.executeSettingResponse().removeObservers(this)
        viewModel.executeSettingResponse().observe(this, Observer { settingsresponse ->
            if (settingsresponse.success)
                // Tells subscribers on the default EventBus that the user details changed.
                EventBus.getDefault().post(UpdateDetailsEvent(true))


        })
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI.
     */
    private fun getRealPathFromURIPath(contentURI: Uri, activity: Activity): String {
        val cursor: Cursor? = activity.getContentResolver().query(contentURI, null, null, null, null)
        return if (cursor == null) {
            contentURI.path!!
        } else {
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(idx)
        }
    }


    /**
     * Animates the left drawer shut.
     */
    fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT, true)

    }


    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    fun setUpDrawer() {
        // The toggle links the drawer's open and close state to the toolbar indicator and calls
        // invalidateOptionsMenu on each change, so the options menu is rebuilt for that state.
        mDrawerToggle = object : ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.drawer_layout), R.string.drawer_open,
            R.string.drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {


                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
            }

            override fun onDrawerClosed(drawerView: View) {

                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
            }
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerListener(mDrawerToggle)

        // Posting syncState defers it until the drawer view has been laid out, so the indicator
        // matches whether the drawer is open.
        findViewById<DrawerLayout>(R.id.drawer_layout).post { mDrawerToggle!!.syncState() }

    }

    fun ApiCallBannerAds() {
    }


}
