/*
 * Binds a list of free scratch cards into RecyclerView rows. Each row shows the card image loaded
 * with Picasso; locked cards get an overlay, and the first row also shows a remaining-scratch
 * counter. The adapter holds the activity, a Session and one shared DisplayMetrics, which
 * onBindViewHolder refreshes before sizing the first Diamond card as a fraction of the screen.
 * Binding a locked first row passes its scratches_left and the session's total scratch count to
 * callingInapp, which posts a Pushwoosh in-app event for selected counts, and may open the unlock
 * dialog. Tapping a row either starts ScratchActivity for an unlocked card or shows a dialog
 * saying how many more scratches a locked card needs.
 */
package com.app.moneyscratch.Adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.app.moneyscratch.AppTour.TourGuideHelper
import com.app.moneyscratch.PlayCardModule.Response.FreeCardDataList
import com.app.moneyscratch.R
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.app.moneyscratch.SharedPrefs.Session
import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.GetTagsException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.inapp.PushwooshInApp
import com.pushwoosh.tags.TagsBundle
import com.squareup.picasso.Picasso

/**
 * The adapter needs a non-null activity and a non-null list. The init block dereferences both with
 * !!, so passing null for either throws during construction.
 */
class PlayCardsRecyclerViewAdapter(

    context: FragmentActivity?,
    arrayList: ArrayList<FreeCardDataList>?,
    val bottomLayoutHeight: Int
) : RecyclerView.Adapter<PlayCardsRecyclerViewAdapter.ViewHolder>() {
    /**
     * The activity that hosts the list. It inflates rows, reads the window manager and Session,
     * launches ScratchActivity and parents every dialog, and the tour helper casts it to Activity.
     */
    private val context: FragmentActivity?
    internal var arrayList: ArrayList<FreeCardDataList> = ArrayList()


    /**
     * Created once from the activity and reused for every row inflation in onCreateViewHolder.
     */
    private val inflater: LayoutInflater

        /**
         * Kept so onBindViewHolder can refill displayMetrics from the default display on each
         * bind.
         */
        val windowManager: WindowManager
        /**
         * One mutable instance shared across binds. onBindViewHolder overwrites it through
         * getMetrics before the Diamond sizing reads widthPixels and heightPixels.
         */
        val displayMetrics = DisplayMetrics()
        /**
         * Supplies the unlocked flag, the tour-shown flag and totalScratches to binding, and
         * receives setUnlocked(true) from the unlock dialog.
         */
        var session:Session

        /**
         * Copied once in init from displayMetrics. onBindViewHolder sizes cards from its own local
         * values instead of from this field or height.
         */
        var width = 0
        var height = 0
       init {
           this.context = context
           // If context is null, the safe call yields null and the `as WindowManager` cast then
           // throws, so construction fails before the !! on the next line is reached.
           windowManager  = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
           session = Session(context!!.application)
           width = displayMetrics.widthPixels
           height = displayMetrics.heightPixels

            // Inflating rows with the activity's inflater gives them the activity's theme.
            inflater = LayoutInflater.from(context);
           // The list reference is stored as given. A null argument throws here.
           this.arrayList = arrayList!!

        }

        /**
         * Every row uses bottom_card_item whatever viewType is, so both view types share one
         * layout and one ViewHolder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View =
                inflater.inflate(R.layout.bottom_card_item, parent, false)
            return ViewHolder(view)

        }

        /**
         * Position 0 gets type 0 and every other position gets type 1. RecyclerView keeps a
         * separate recycle pool per view type, so a holder sized for the first row is only rebound
         * at position 0. Other positions never reuse it.
         */
        override fun getItemViewType(position: Int): Int {
            if(position == 0){
                return 0
            }else{
                return 1
            }

        }

        /**
         * The count follows the stored list's current size. The list must be kept in step with
         * notify calls so that positions stay valid in bind and click handling.
         */
        override fun getItemCount(): Int {
            return arrayList!!.size



        }

        /**
         * Binding runs in a fixed order: size the card, set the lock overlays, then load the
         * image. Locked and unlocked rows take different overlay paths, and row 0 also triggers
         * the counter, the unlock dialog and the in-app event.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {



            // Refreshes the shared metrics on every bind, so the Diamond sizing follows the
            // current display size, for example after rotation.
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            // All three conditions must hold for the enlarged layout: name exactly "Diamond", id 1
            // and first position. A Diamond card anywhere else falls into the match-parent branch.
            if(arrayList.get(position).name == "Diamond" && arrayList.get(position).id==1 && position==0) {

                Log.e("PLAYHEIGHT ", "Diamond")

                // Example on a 1080×2340 display: the image and frame become 0.95×1080 = 1026 px
                // wide and 0.165×2340 = 386 px high.
                var width :Int =displayMetrics.widthPixels
                var imageHeight :Int =displayMetrics.heightPixels


                holder!!.image.layoutParams.height = (0.165 * imageHeight).toInt()
                holder!!.image.layoutParams.width = (0.95*width).toInt()

                holder!!.cardFrame.layoutParams.height = (0.165 * imageHeight).toInt()
                holder!!.cardFrame.layoutParams.width = (0.95*width).toInt()

                // The safe cast yields null when the frame's params are not margin params. The
                // bottom margin is then skipped and the null is assigned back.
                val params = holder!!.cardFrame?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.bottomMargin = (40) // value is in pixels
                holder!!.cardFrame.layoutParams = params

                // The lock image gets the same 40 px bottom margin as the frame, so the overlay
                // lines up with the card when it is enlarged.
                val lockedImageParams = holder!!.locked_img?.layoutParams as? ViewGroup.MarginLayoutParams
                lockedImageParams?.bottomMargin = (40) // value is in pixels
                holder!!.locked_img.layoutParams = lockedImageParams



            }else{
                Log.e("PLAYHEIGHT ", "another")
                // Fresh params that fill the parent replace whatever the layout or an earlier bind
                // set on the image and the VIP frame.
                holder!!.image.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                holder!!.VIP_FrameLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }

            // Logs the image size after either branch has run. Constant values such as
            // MATCH_PARENT appear as negative numbers.
            Log.e("PLAY CARD HEIGHT ",holder!!.image.layoutParams.height.toString()+"--"+ holder!!.image.layoutParams.width)


            // a card without a lock state is treated as locked
            when (arrayList.get(position)!!.locked ?: true) {
                // Locked branch: shows the VIP overlay and hides the win image.
                true ->{
                    holder!!.VIP_FrameLayout.visibility=View.VISIBLE
                    holder!!.winImage.visibility= View.GONE

                    //VIP SETUP

                    if (position  == 0) {
                        //Unlock Unlimited free Cards
                        holder!!.tv_scratch_left.text =arrayList.get(0).scratches_left!!.toString()+" Scratch-offs left"

                        // The unlock dialog opens only when the first card's scratches_left is
                        // exactly 95 and the session is not yet unlocked. Only the dialog's PLAY
                        // MORE button sets unlocked. Closing it with the X leaves the flag false,
                        // so the dialog opens again on the next bind of row 0. A null
                        // scratches_left or getUnlocked() throws here.
                        if(arrayList.get(0).scratches_left!! == 95 && !session.getUnlocked()!!){
                            showUnlockDialog()

                        }

                        // Runs on every bind of a locked row 0, including rebinds after scrolling
                        // back, so the same event can be posted more than once for one count.
                        callingInapp(arrayList.get(0).scratches_left,session.totalScratches)

                    }else{
                        // Only row 0 keeps the counter. Other locked rows hide it. Holders of type
                        // 1 never bind at position 0, so this visibility is not undone elsewhere.
                        holder!!.tv_scratch_left.visibility= View.GONE

                    }

                }
                else ->{

                    // The tour hint is anchored on the second card's image when that card is
                    // unlocked and the session says the tour has not been shown. This adapter
                    // never records the tour as shown, so the check repeats on each such bind. The
                    // cast requires the hosting FragmentActivity, which is an Activity.
                    if(position==1 && !session.IsTourShown()!!){

                        val tourGuideHelper = TourGuideHelper(context as Activity)
                        tourGuideHelper.showTourGuide(holder!!.image , "Click on the card to win", 2, 2)



                    }
                    // Unlocked rows hide both the win image and the VIP overlay, so only the card
                    // image stays visible.
                    holder!!.winImage.visibility= View.GONE
                    holder!!.VIP_FrameLayout.visibility=View.GONE
                }
                }


            if (context != null) {
                // Picasso loads image_path asynchronously into the card image after sizing and
                // overlays are set.
                Picasso.get().load(arrayList.get(position).image_path).into(holder.image)

            }



        }

    /**
     * Maps a scratch count to one in-app event. The event name and the integer tag share the same
     * label. When scratches_left is from 99 down to 50, the tag value is 100 − scratches_left; for
     * example, 97 posts 3 and 50 posts 50. Only when scratches_left is outside that range is
     * totalScratches compared against the exact strings "100", "150", … "500", and the matching
     * number is posted. If nothing matches, nothing is posted.
     */
    private fun callingInapp(scratches_left: Int?, totalScratches: String?) {
        Log.e("totalscratcehs","++++"+totalScratches)

        // A null scratches_left matches none of these Int comparisons and falls through to the
        // totalScratches checks.
        if(scratches_left==99){
            Log.e("5thgameplayed","1st")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 1)
                    .build();

            // postEvent receives the event name and the tags bundle built just above.
            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(scratches_left==98){
            Log.e("5thgameplayed","2nd")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 2)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(scratches_left==97){
            Log.e("5thgameplayed","3rd")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 3)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(scratches_left==96){
            Log.e("5thgameplayed","4th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 4)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(scratches_left==95){
            Log.e("5thgameplayed","5th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 5)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==94){
            Log.e("5thgameplayed","6th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 6)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==93){
            Log.e("5thgameplayed","7th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 7)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==92){
            Log.e("5thgameplayed","8th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 8)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==91){
            Log.e("5thgameplayed","9th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 9)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==90){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 10)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==89){
            Log.e("5thgameplayed","11th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 11)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==88){
            Log.e("5thgameplayed","12th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 12)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==87){
            Log.e("5thgameplayed","13th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 13)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==86){
            Log.e("5thgameplayed","14th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 14)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==85){
            Log.e("5thgameplayed","15th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 15)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==84){
            Log.e("5thgameplayed","16th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 16)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==83){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 17)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==82){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 18)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==81){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 19)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==80){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 20)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==79){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 21)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==78){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 22)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==77){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 23)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==76){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 24)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==75){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 25)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==74){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 26)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==73){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 27)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==72){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 28)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==71){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 29)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==70){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 30)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==69){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 31)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==68){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 32)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==67){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 33)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==66){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 34)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==65){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 35)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==64){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 36)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==63){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 37)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==62){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 38)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==61){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 39)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==60){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 40)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==59){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 41)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==58){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 42)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==57){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 43)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==56){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 44)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==55){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 45)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==54){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 46)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==53){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 47)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==52){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 48)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==51){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 49)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }  else if(scratches_left==50){
            Log.e("5thgameplayed","10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 50)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else  if(totalScratches?.equals("100")!!){
            Log.e("5thgameplayed","100th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 100)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("150")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 150)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("200")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 200)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("250")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 250)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("300")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 300)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("350")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 350)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("400")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 400)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("450")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 450)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

        }else if(totalScratches?.equals("500")!!) {
            Log.e("5thgameplayed", "10th")//send inapp
            var tags = TagsBundle.Builder()
                .putInt("lifetime #of gameplays", 500)
                .build();

            PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);



        }
    }

    /**
     * Posts the shared event with a fixed tag value of 8, independent of any count.
     */
    private fun sendPushwooshfor5thgameplay() {
        var tags = TagsBundle.Builder()
            .putInt("lifetime #of gameplays", 8)
            .build();

        PushwooshInApp.getInstance().postEvent("lifetime #of gameplays", tags);

    }

    /**
     * Fetches the device's tags asynchronously and only logs them. Nothing is returned or stored.
     */
    private fun getTags() {
        // get tags
        Pushwoosh.getInstance().getTags(object : Callback<TagsBundle, GetTagsException> {
            // Pushwoosh calls this with either data or an exception. The success case logs the
            // bundle, and the failure case logs the exception when one is present.
            override fun process(result: Result<TagsBundle, GetTagsException>) {
                if (result.isSuccess()) {
                    val tag: TagsBundle? = result.getData()
                    Log.e("tagss",tag.toString())
                } else if (result.getException() != null) {
                    Log.e("tagss",result.getException().toString())
                }
            }
        })
    }


    /**
     * Shows the dialog that tells the user more cards are unlocked.
     */
    fun showUnlockDialog(){
        // This dialog's PLAY MORE button is the only place in this adapter that sets the session's
        // unlocked flag, which gates the call in onBindViewHolder.
        showWithOkUnlock(context!!, "You've Unlocked \n More Cards!")

    }
    /**
     * A general message dialog built from common_dialog. The heading is made visible but left
     * empty, and both the PLAY MORE button and the close icon only dismiss. It is used for the
     * locked-card messages in ViewHolder.
     */
    fun showWithOk(context: Context, message: String) {
        val dialog: Dialog
        val dialogBuilder = LayoutInflater.from(context)
        // Inflating with a null root drops the root view's own layout_ size attributes, so the
        // window size is set explicitly after show().
        val dialogView: View = dialogBuilder.inflate(R.layout.common_dialog, null)

        val textViewHeading = dialogView.findViewById<TextView>(R.id.textViewHeading)
        val btn_dialog = dialogView.findViewById<Button>(R.id.btn_dialog_ok)
        val closeIamge = dialogView.findViewById<ImageView>(R.id.img_close)
        val et_content = dialogView.findViewById<TextView>(R.id.et_content)

        textViewHeading.visibility= View.VISIBLE
        closeIamge.visibility= View.VISIBLE
        et_content.text = message
        textViewHeading.text = ""
        btn_dialog.text  = "PLAY MORE"
        textViewHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
        et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        // The heading colour is parsed from a hex string on each call.
        textViewHeading.setTextColor(Color.parseColor("#ffb000"));


        dialog = Dialog(context)
        dialog.setContentView(dialogView)
        // A transparent window background means only the inflated layout's own drawing is visible,
        // not the default dialog frame.
        dialog.getWindow()!!
            .setBackgroundDrawableResource(android.R.color.transparent)
        btn_dialog.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }

        } )
        closeIamge.setOnClickListener(object    : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }

        } )

        // The size is applied after show() by editing and reassigning the window attributes.
        // Example on 1080×2340: 0.8×1080 = 864 px wide and 0.25×2340 = 585 px high.
        dialog.show()

        val displayMetrics = context.resources.displayMetrics

        val  width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        var lp =  dialog.window!!.attributes
        lp.width = (width * 0.8).toInt()
        lp.height = (height * 0.25).toInt()

        // Touching outside does not dismiss the dialog. The standard Dialog default still lets the
        // back button cancel it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = lp


    }

    /**
     * Same structure as showWithOk but uses scratch_dialog, the heading "CONGRATULATIONS" and a
     * taller window. Its PLAY MORE button also marks the session as unlocked.
     */
    fun showWithOkUnlock(context: Context, message: String) {
        val dialog: Dialog
        val dialogBuilder = LayoutInflater.from(context)
        val dialogView: View = dialogBuilder.inflate(R.layout.scratch_dialog, null)

        val textViewHeading = dialogView.findViewById<TextView>(R.id.textViewHeading)
        val btn_dialog = dialogView.findViewById<Button>(R.id.btn_dialog_ok)
        val closeIamge = dialogView.findViewById<ImageView>(R.id.img_close)
        val et_content = dialogView.findViewById<TextView>(R.id.et_content)

        textViewHeading.visibility= View.VISIBLE
        closeIamge.visibility= View.VISIBLE
        et_content.text = message
        textViewHeading.text = "CONGRATULATIONS"
        btn_dialog.text  = "PLAY MORE"
        // TextView.setWidth takes pixels, so this button width does not scale with screen density.
        btn_dialog.width = 65

        textViewHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
        et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        textViewHeading.setTextColor(Color.parseColor("#ffb000"));

        dialog = Dialog(context)
        dialog.setContentView(dialogView)
        dialog.window!!
            .setBackgroundDrawableResource(android.R.color.transparent)
        btn_dialog.setOnClickListener(object  :View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is saved before dismissing. The close icon below only dismisses, so the
                // session stays not unlocked and the 95-scratch check in onBindViewHolder can open
                // this dialog again.
                session.setUnlocked(true)
                dialog!!.dismiss()
            }

        } )
        closeIamge.setOnClickListener(object  :View.OnClickListener {
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }

        } )
        dialog.show()

        val displayMetrics = context.resources.displayMetrics

        val  width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        var lp =  dialog.window!!.attributes
        lp.width = (width * 0.8).toInt()
        // The height is 35% of the screen here versus 25% in showWithOk. On a 2340 px tall screen
        // that is 819 px, with the same 80% width.
        lp.height = (height * 0.35).toInt()

        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = lp


    }

    /**
     * An inner class so its click handler can reach the adapter's list, activity and dialog
     * methods. Every view lookup casts the result, so a layout missing any of these ids throws
     * when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById<View>(R.id.cardimage) as ImageView
        var locked_img: ImageView = itemView.findViewById<View>(R.id.locked_img) as ImageView
        var layout: ConstraintLayout = itemView.findViewById<View>(R.id.checki) as ConstraintLayout
        var VIP_FrameLayout: FrameLayout = itemView.findViewById<View>(R.id.VIP_FrameLayout) as FrameLayout
        var cardFrame: FrameLayout = itemView.findViewById<View>(R.id.frametest) as FrameLayout

        var tv_scratch_left: TextView = itemView.findViewById(R.id.tv_scratch_left)
        var winImage: ImageView = itemView.findViewById<View>(R.id.imagewin) as ImageView

        init{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, clipping to the outline keeps the card's children inside
                // the outline of the layout's background.
                layout.setClipToOutline(true);

            }

            // One listener per holder. It reads adapterPosition at click time, so the item used is
            // whatever currently sits at the holder's position.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Only an explicit false opens the scratch screen. True and null both take the
                    // locked path, matching the bind logic that treats a missing lock state as
                    // locked.
                    when(arrayList!!.get(adapterPosition)!!.locked) {
                        false -> {
                            // The card's id, card_type_id and name are passed to ScratchActivity
                            // as strings under the keys cat, card_type and card_name.
                            val i = Intent(context, ScratchActivity::class.java)
                            i.putExtra("cat", arrayList!!.get(adapterPosition)!!.id.toString())
                            i.putExtra("card_type", arrayList!!.get(adapterPosition)!!.card_type_id.toString())
                            i.putExtra("card_name",arrayList!!.get(adapterPosition)!!.name.toString())
                            context!!.startActivity(i)
                        }
                        else -> {
                            // The count always comes from the first item, not the tapped one.
                            // Locked non-Diamond cards therefore share the first card's progress.
                            val scratchleft = arrayList!!.get(0).scratches_left
                            // A locked Diamond card reports its own scratches_left directly in the
                            // message.
                            if(arrayList!!.get(adapterPosition)!!.name.equals("Diamond")){
                                showWithOk(context!!, "You need to scratch "+ arrayList!!.get(adapterPosition)!!.scratches_left + " Cards to unlock this card.")

                            }else{
                                // For other locked cards, the number shown is scratchleft − 95.
                                // For example, 98 gives "3 more cards" and 96 gives "1 more card".
                                // Values other than 96–100, including null, match no branch, and
                                // tapping shows nothing.
                                when (scratchleft) {
                                    100 -> {
                                        showWithOk(context!!, "You need to scratch "+(5)+" Cards to unlock this card.")

                                    }
                                    99 -> {
                                        showWithOk(context!!, "You need to scratch "+(4)+" more cards to unlock this card.")

                                    }
                                    98 -> {
                                        showWithOk(context!!, "You need to scratch "+(3)+" more cards to unlock this card.")

                                    }
                                    97 -> {
                                        showWithOk(context!!, "You need to scratch "+(2)+" more cards to unlock this card.")

                                    }
                                    96 -> {
                                        showWithOk(context!!, "You need to scratch "+(1)+" more card to unlock this card.")

                                    }
                                }
                            }

                        }

                    }

                }
            })


        }

    }

}
