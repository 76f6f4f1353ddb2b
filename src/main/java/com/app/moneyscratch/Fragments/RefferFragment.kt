/*
 * Shows a refer-a-friend screen that shares the user's referral code and the store link through
 * email, WhatsApp, Twitter or Facebook, or copies the code to the clipboard. onCreateView inflates
 * the layout and creates the Session. onViewCreated then makes this fragment the click listener
 * for five controls and fills in the highlighted refer text and the code label. Every click goes
 * to onClick, which reads the code from the Session, so the Session must exist before any view can
 * be clicked. Each share branch sends the same two-line message: the code, then the link.
 */
package com.app.moneyscratch.Fragments

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session

class RefferFragment : Fragment(), View.OnClickListener {
    private lateinit var session: Session
    private lateinit var views: View
    /**
     * Store page appended to every shared message after the referral code.
     */
    private var link = "https://play.google.com/store/apps/details?id=com.app.moneyscratch"

    /**
     * Dispatches by view id; a null view or an unmatched id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_email -> {
                try {
                    val email = "e-mail address"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Refer and Earn")
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Referal Code " + session.referralCode + "\n" + "Link  " + link
                    )
                    intent.type = "plain/text"
                    val context = context!!
                    val pm = context.getPackageManager()
                    val matches = pm.queryIntentActivities(intent, 0)
                    // Scans every handler for the send intent and keeps the last one whose package
                    // ends in .gm or whose activity name contains gmail, so a later match
                    // overwrites an earlier one.
                    var best: ResolveInfo? = null
                    for (info in matches) if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info
                    // With a match the intent is pinned to that activity. Without one it goes out
                    // unpinned and the system picks a handler. Any failure here, including no
                    // handler or a detached fragment, is caught and shown as a toast.
                    if (best != null) intent.setClassName(
                        best.activityInfo.packageName,
                        best.activityInfo.name
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    makeToast("Application not found")
                }
            }
            R.id.btn_whatsApp -> {
                val context = context!!
                val pm = context.getPackageManager()
                try {
                    val waIntent = Intent(Intent.ACTION_SEND)
                    waIntent.type = "text/plain"
                    val text =
                        "Referal Code " + session.referralCode + "\n" + "Link  " + link
                    // Throws NameNotFoundException when WhatsApp is not installed, which jumps to
                    // the catch and opens its store page instead of sharing.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                    waIntent.setPackage("com.whatsapp")
                    waIntent.putExtra(Intent.EXTRA_TEXT, text)
                    // The chooser only offers the WhatsApp package set above.
                    startActivity(Intent.createChooser(waIntent, "Share with"))
                } catch (e: PackageManager.NameNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                    startActivity(intent)
                }
            }
            R.id.btn_twiter -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"

                // This just tells it to only share to Twitter.
                shareIntent.setPackage("com.twitter.android")
                val shareBody = "Referal Code " + session.referralCode + "\n" + "Link  " + link
                shareIntent.putExtra(Intent.EXTRA_TEXT, if (TextUtils.isEmpty(shareBody)) "" else shareBody)
                // With the package fixed, a device without Twitter has no handler, so
                // startActivity throws and the catch opens the Twitter store page.
                try {
                    startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")
                    startActivity(intent)
                    e.printStackTrace()
                }
            }
            R.id.btn_fb -> {
                val shareText = "Referal Code " + session.referralCode + "\n" + "Link  " + link
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                // Target the Facebook app if one of the share handlers belongs to it
                var facebookAppFound = false
                val matches = context!!.getPackageManager().queryIntentActivities(shareIntent, 0)
                // Takes the first handler whose lower-cased package begins with the Facebook app
                // id, then stops looking.
                for (info in matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        shareIntent.setPackage(info.activityInfo.packageName)
                        facebookAppFound = true
                        break
                    }
                }
                // When no handler matched, the store page opens and the share intent is still
                // started without a package, so any matching app may take it.
                if (!facebookAppFound) {
                    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")))
                }
                startActivity(shareIntent)
            }
            // Tapping the code label copies the code as plain text and confirms with a long toast.
            R.id.txt_user_refer_code -> {
                val text = session.referralCode.toString()
                val context = context!!
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", text)
                clipboard.setPrimaryClip(clip)
                makeToast("Referral code copied to clickboard!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs after onCreateView, so both the view and the session exist here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
        var refer_text = getString(R.string.refer_text)
        // Kotlin replace does a literal, case-sensitive swap of every match, so the $1 in the
        // markup stays as text and is not a group reference. For example, Earn 10% becomes Earn
        // <font size=20 color=#f4ac1e><big>10%</big></font>.
        refer_text = refer_text.replace("$1", "<font size=20 img src=drawable/apple.png  color=#f4ac1e><big>$1</big> </font>", false
        )
        refer_text = refer_text.replace("10%", "<font size=20 color=#f4ac1e><big>10%</big></font>", false)
        // Every 90 is wrapped, including one inside a longer number such as 900. The markup added
        // by the two steps above has no 90 in it, so it is left alone.
        refer_text = refer_text.replace("90", "<font size=20 color=#f4ac1e><big>90</big></font>", false)
        val text_refer = requireView().findViewById<TextView>(R.id.txt_refer)
        // Html.fromHtml turns the font color and big tags into styled spans.
        text_refer.setText(Html.fromHtml(refer_text))
        val text_user_refer = requireView().findViewById<TextView>(R.id.txt_user_refer_code)
        text_user_refer.setText(session.referralCode.toString())
    }

    /**
     * Wraps source in a SpannableString and applies only the style flags of the given font
     * resource, such as bold or italic, from startIndex up to but not including endIndex. The
     * typeface itself is not applied, and a null context throws.
     */
    fun setCustomFontTypeSpan(context: Context?, source: String?, startIndex: Int, endIndex: Int, font: Int):SpannableString{
        val spannableString = SpannableString(source)
        val typeFace = ResourcesCompat.getFont(context!!, font)
        val customTypeFace = StyleSpan(typeFace!!.style)
        spannableString.setSpan(customTypeFace, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * The Session is created here because onViewCreated and every click branch read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = inflater.inflate(R.layout.refer_a_friend, container, false)
        val context = context!!
        session = Session(context)
        return views
    }

    private fun makeToast(message : String) {
        Toast.makeText(context,message, Toast.LENGTH_LONG).show()
    }

    /**
     * Routes the four share buttons and the code label through onClick.
     */
    private fun addListeners(){
        var whatsapp = requireView().findViewById<ImageView>(R.id.btn_whatsApp)
        whatsapp.setOnClickListener(this)

        var fb = requireView().findViewById<ImageView>(R.id.btn_fb)
        fb.setOnClickListener(this)

        var email = requireView().findViewById<ImageView>(R.id.btn_email)
        email.setOnClickListener(this)

        var twitter = requireView().findViewById<ImageView>(R.id.btn_twiter)
        twitter.setOnClickListener(this)

        var txtuser = requireView().findViewById<TextView>(R.id.txt_user_refer_code)
        txtuser.setOnClickListener(this)
    }
}
