/*
 * Shows the splash screen and decides which screen comes next. Once the permission prompt returns,
 * whether granted or denied, it registers observers, requests version info, clears the visa form
 * once and copies OCR data files. The version result either stops at a blocking update dialog or
 * goes to routeByIntent. That method either requests a fresh localization file, whose result then
 * navigates, or follows a verify deep link or the normal next-screen logic. The
 * localizationUpdateRequired flag carries state between these steps: the version observer sets it,
 * routeByIntent reads it, and the localization observer clears it.
 */
package io.ralsavan.traversal.ui.splash

import android.Manifest
import android.content.DialogInterface
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.RootLayoutBinding
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import io.ralsavan.traversal.util.common.Util
import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarket
import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarketUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import timber.log.Timber

class SplashFragment : BaseFragment(), OnBackPressedHandler, ResultCallback<Boolean>{


    /**
     * Assigned in onCreateView and tied to this fragment through AutoClearedValue; reading it
     * before then throws, since it is lateinit.
     */
    lateinit var binding: AutoClearedValue<RootLayoutBinding>
    private var dataBindingComponent: DataBindingComponent =
        BindingComponent(this)

    // getViewModel below returns it; the property's own getter gets another JVM name.
    @get:JvmName("checkUpdateViewModel")
    private val viewModel: CheckUpdateViewModel by viewModels()
    /**
     * Passed to TedPermission in onCreateView; initialization runs even if some are denied.
     */
    private var permissions = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Raised when the server's localization version is newer than the stored one; routeByIntent
     * then downloads strings instead of navigating, and the localization observer resets it.
     */
    private var localizationUpdateRequired = false


    /**
     * Copies each asset under "tessdata" into Constants.DATA_PATH + "tessdata/", skipping any
     * destination file that already exists, in 1024-byte chunks.
     */
    private fun copyTessDataAssets(){
        try {
            val assetManager = requireContext().assets
            val files = assetManager.list("tessdata")
            if (files != null) for (filename in files) {
                val outFile = Constants.DATA_PATH + "tessdata/" + filename
                if (!File(outFile).exists()) {
                    requireContext().assets.open("tessdata/$filename").use { `in` ->
                        try {
                            FileOutputStream(outFile).use { out ->
                                val buffer = ByteArray(1024)
                                var read: Int
                                // The loop ends when read returns no bytes; end of stream gives
                                // -1, which also fails the > 0 test.
                                while (`in`.read(buffer).also { read = it } > 0) {
                                    if (read == -1) {
                                        break
                                    }
                                    out.write(buffer, 0, read)
                                }
                            }
                        } catch (e: IOException) {
                            // Removes the partial copy so that a later run, which skips existing
                            // files, copies it again instead of keeping a truncated file.
                            File(outFile).delete()
                            throw e
                        }
                    }
                    Log.v("", "Copy file successful.")
                } else {
                    Log.v("", "Copy file failed. Source file missing.")
                }
            }
        } catch (e: IOException) {
            // A failed file ends the loop, so later files are skipped too; a later call copies the
            // missing ones, and already copied files are not overwritten.
            Timber.d("Unable to copy files to tessdata $e");
        }
    }

    /**
     * Kept so onDestroy can cancel the market lookup started from the update dialog.
     */
    private var appMarketTask: AsyncTask<Void, Void, List<AppMarket>>? = null

    private fun getViewModel(): CheckUpdateViewModel {
        return viewModel
    }

    private fun observeViewModel() {
        // Removing earlier observers for this owner first means a repeated initializeApp does not
        // handle each result twice.
        viewModel.versionAppResult.removeObservers(viewLifecycleOwner)
        viewModel.versionAppResult.observe(viewLifecycleOwner, Observer {
            it?.let { versionResource ->
                when (versionResource.status) {
                    ResourceStatus.LOADING -> {
                    }
                    // Without version info the update and localization checks are skipped and
                    // navigation goes straight on.
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        navigateToNextScreen()
                    }
                    ResourceStatus.SUCCESS -> {
                        val channelInfo = TraversalApp.getChannelInfo()
                        // Each entry whose channel contains this store name sets the store
                        // version; a later match overwrites an earlier one.
                        val store = channelInfo?.channel ?: "google_play_store"
                        var version = 0
                        versionResource.data?.let {
                            it.forEach {
                                if (it.channel == "app_localize") {
                                    // Example: nothing stored gives 12; an app_localize entry with
                                    // version 13 gives 12 < 13, so the flag is raised. The stored
                                    // value is then set to 13, so the next launch does not raise
                                    // it again.
                                    if (SharedPreferenceHelper.getIntPreference(requireContext(), "CURRENT_LOCALIZATION_VERSION", 12) < (it.version?.toInt() ?: 0)) {
                                        setLocalizationUpdateRequired(true)
                                    }
                                    SharedPreferenceHelper.setPreference(requireContext(), "CURRENT_LOCALIZATION_VERSION", it.version?.toInt())
                                }
                                if(it.channel.contains(store)) {
                                    // A matching entry with no version counts as 40, which does
                                    // not trigger the update dialog.
                                    version = it.version?.toInt() ?: 40
                                }
                            }
                        }
                        // 40 is the version code of this build
                        if (version > 0 && 40 < version) {

                            // Reached only when a matching store version is above 40, e.g. 41; 40,
                            // or 0 when no entry matched, goes to routeByIntent. The click handler
                            // calls neither routeByIntent nor navigateToNextScreen.
                            DialogHelper.displayNonDismissDialog(
                                context,
                                getLocalizedString("update_available"),
                                getLocalizedString("app_update_message"),
                                getLocalizedString("update"),
                                DialogInterface.OnClickListener { _, _ ->
                                    context?.let {
                                        // Resetting the stored localization version to 12 makes
                                        // the next version check raise the update flag again
                                        // whenever the server's localization version is above 12.
                                        SharedPreferenceHelper.setPreference(
                                            requireContext(),
                                            "CURRENT_LOCALIZATION_VERSION",
                                            12
                                        )


                                        appMarketTask = AppMarketUtil.show(requireContext(), requireActivity().packageName)
                                    }
                                })
                        } else {
                            routeByIntent()
                        }
                        Timber.d("Current version 40 store version ${version}")
                    }
                }
            }
        }
        )

        // Only fires after routeByIntent sets the localization URL, which happens when an update
        // was flagged.
        viewModel.localizationResult.removeObservers(viewLifecycleOwner)
        viewModel.localizationResult.observe(
            viewLifecycleOwner, Observer {
                if (it == null) {
                    return@Observer
                }
                when (it.status) {
                    ResourceStatus.LOADING -> {
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        // On failure the existing strings stay in use and the flag is cleared
                        // before moving on.
                        setLocalizationUpdateRequired(false)
                        navigateToNextScreen()
                    }
                    ResourceStatus.SUCCESS -> {
                        // The downloaded text overwrites the current language file, then
                        // SingletonItem.localization is reloaded from it, so strings read after
                        // this use the new file.
                        it.data?.string()?.let {
                            Util.saveJSONToAsset(
                                requireContext(),
                                LanguageModel.getCurrentLanguageFile(),
                                it
                            )
                        }
                        SingletonItem.localization = Util.getLocalization() as HashMap<String, String>
                        setLocalizationUpdateRequired(false)
                        navigateToNextScreen()
                    }


                }

            }
        )
    }




    /**
     * mkdirs also creates missing parent directories; a failure is only logged, and the copy that
     * follows then hits IOExceptions.
     */
    private fun createDirectory(dir: String) {
        val f = File(dir)
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Timber.d("ERROR: Creation of directory $dir failed, check does Android Manifest have permission to write to external storage.")
            }
        } else {
            Timber.d("Created directory $dir")
        }
    }

    /**
     * The directory must exist before copyTessDataAssets writes into it; a failure to create it is
     * printed, and the copy is still attempted.
     */
    private fun prepareTessData(){
        try {
            createDirectory(Constants.DATA_PATH + "tessdata");
        } catch (e: Exception){
            e.printStackTrace()
        }
        copyTessDataAssets()
    }

    override fun changeStatusBarColor() {
        StatusBarHelper.changeStatusBar(
            requireActivity(),
            ContextCompat.getColor(requireContext(), R.color.splash_color))
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * A null result throws; true clears waitingForResult, while false leaves it unchanged.
     */
    override fun onResult(result: Boolean?) {
        Timber.d("onResult: ")
        result ?: throw NullPointerException()
        if (result) {
            waitingForResult = false
        }
    }

    private var waitingForResult = true

    fun routeByIntent() {
        if (localizationUpdateRequired) {
            // Navigation in this branch happens in the localization observer, which calls
            // navigateToNextScreen, so a deep link is not examined on this launch.
            getViewModel().setLocalizationUrl(
                CommonHelper.overrideParamText(
                    "https://assets.example/app-languages/{{params}}",
                    LanguageModel.getCurrentLanguageFile()
                )
            )
        } else {
            val uri = activity?.intent?.data
            if (uri != null) {
                val intent = requireActivity().intent ?: throw NullPointerException()
                val intentData = intent.data ?: return
                if (intentData.pathSegments.contains("verify")){
                    val email = intentData.pathSegments[intentData.pathSegments.lastIndex]
                    getNavigator().navigateToVerifyEmail(email)
                } else {
                    navigateToNextScreen()
                }
            } else {
                navigateToNextScreen()
            }
        }

    }
    /**
     * First-time use opens the intro; otherwise the saved auth token picks login or home.
     */
    fun navigateToNextScreen(){
        if (SharedPreferenceHelper.getFirstTimeUse(context)) {
            getNavigator().navigateToIntro()
        } else {
            // Rewritten on every launch from the device setting, so a change to 24-hour format is
            // stored at the next start.
            SharedPreferenceHelper.setPreference(context, "IS_24_HOURS", DateFormat.is24HourFormat(context))
            // With no saved session (signed out, or never signed in) sign-in opens, as after sign-out.
            if (SharedPreferenceHelper.getSavedUserInfo(context).authToken == null) getNavigator().navigateToLogin(false, true, false)
            else getNavigator().navigateToHome(false, true, false)
        }
    }

    fun setLocalizationUpdateRequired(updateRequired: Boolean){
        localizationUpdateRequired = updateRequired
    }


    /**
     * Runs from both permission callbacks. Observers are registered before the version request, so
     * its result reaches them. Tess data is prepared on the calling thread after the request
     * starts.
     */
    fun initializeApp() {
        observeViewModel()
        getViewModel().setVersionAppRequest(RequestWithToken(requireContext()))
        // Guarded by a stored flag, so the visa form state is cleared only once per install.
        if (!SharedPreferenceHelper.getBooleanPreference(context, "FIRST_TIME_INSTALL_VERSION_1.1.0", false)) {
            VisaApplyValidator.clearFormState(requireContext())
            SharedPreferenceHelper.setPreference(context, "FIRST_TIME_INSTALL_VERSION_1.1.0", true)
        }
        prepareTessData()
    }

    //region fragment lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes the status bar transparent and lays content out behind it before the fragment's
        // own creation runs.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window?.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates splash_fragment with the fragment's own binding component.
        val dataBinding = DataBindingUtil.inflate<RootLayoutBinding>(
            inflater,
            R.layout.splash_fragment,
            container,
            false,
            dataBindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)

        // Replaces the flag set in onCreate, adding LAYOUT_STABLE to full-screen layout.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Both outcomes call initializeApp, so startup goes on whether permissions are granted or
        // not.
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                initializeApp()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                initializeApp()
            }
        }
        TedPermission.with(requireContext())
            .setPermissionListener(permissionListener)
            .setDeniedMessage(getLocalizedString("denied_permission"))
            .setPermissions(*permissions)
            .check()

            // Sets the splash drawable on the root layout after the permission check has been
            // started.
            binding.get().rootLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.splash_screen)
        return dataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending market lookup so it does not outlive the fragment.
        appMarketTask?.cancel(true)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume: ")
        requireActivity().supportFragmentManager.backStackEntryCount
    }



    companion object {
        /**
         * Returned by getTag.
         */
        private var TAG = "SplashScreenFragment"

        fun getTag(): String {
            return TAG
        }
    }
}
