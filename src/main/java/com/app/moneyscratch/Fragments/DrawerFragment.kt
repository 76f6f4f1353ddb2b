/*
 * onCreateView does all the setup in order: it builds a Session, injects viewModelFactory through
 * the app component, gets the view model, then wires up the picture, the name editor and the menu.
 * Row taps go through onItemClick, which maps the position to an action and then closes
 * MainActivity's drawer. Saving the name and logging out both call the view model and react to its
 * LiveData replies.
 */
package com.app.moneyscratch.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Activities.ReferActivity2
import com.app.moneyscratch.Adapters.DrawerAdapter
import com.app.moneyscratch.App
import com.app.moneyscratch.Cashout.Cashout
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.Models.DrawerModel
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.loginModule.LoginActivity
import com.app.moneyscratch.repository.ViewModelFactory
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * The navigation drawer: the user's picture and name, and the menu that opens cash-out, referral,
 * terms and log-out. The cropped picture comes back to MainActivity.onActivityResult, which uploads it.
 */
class DrawerFragment : Fragment() {
    /**
     * Filled by injectDrawer in onCreateView. It must be set before the ViewModelProviders call
     * that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.drawer_fragment, container, false)
        session = Session(requireContext().applicationContext)
        (requireContext().applicationContext as App).getComponent().injectDrawer(this)
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)

        val profileImage = view.findViewById<CircleImageView>(R.id.profile_image)
        if (!session.profilePic.isNullOrEmpty()) Picasso.get().load(session.profilePic).into(profileImage)
        // The crop is started against the hosting activity, so its result is delivered there
        // rather than to this fragment.
        profileImage.setOnClickListener { CropImage.activity().start(requireActivity()) }

        val editName = view.findViewById<EditText>(R.id.edt_name)
        editName.setText(session.username)
        view.findViewById<View>(R.id.btn_save_name).setOnClickListener {
            val name = editName.text.toString().trim()
            // Names that are empty or only whitespace are not sent.
            if (name.isNotEmpty()) viewModel.hitUpdateName(session.token.toString(), name, requireActivity())
        }
        // Every successful reply on this LiveData posts UpdateDetailsEvent(true) on EventBus. A
        // failed reply posts nothing.
        viewModel.executeSettingResponse().observe(viewLifecycleOwner, Observer { response ->
            if (response.success) EventBus.getDefault().post(UpdateDetailsEvent(true))
        })

        // The order matters: onItemClick maps positions 0 to 3 onto these four rows, so a reorder
        // here needs the same change there.
        val items = arrayListOf(
            DrawerModel().apply { setNames("Cash out"); setImages(android.R.drawable.ic_menu_send) },
            DrawerModel().apply { setNames("Refer a friend"); setImages(android.R.drawable.ic_menu_share) },
            DrawerModel().apply { setNames("Terms and conditions"); setImages(android.R.drawable.ic_menu_info_details) },
            DrawerModel().apply { setNames("Log out"); setImages(android.R.drawable.ic_lock_power_off) })
        val list = view.findViewById<RecyclerView>(R.id.drawer_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = DrawerAdapter(activity, items)
        // Clicks are wired as each row view attaches to the window. The position is read at click
        // time, so recycled rows map to their current item.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                child.setOnClickListener { onItemClick(list.getChildAdapterPosition(child)) }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
        return view
    }

    private fun onItemClick(position: Int) {
        // Any other position, including RecyclerView.NO_POSITION (-1), does nothing but still
        // closes the drawer.
        when (position) {
            0 -> openFragment(Cashout())
            1 -> startActivity(Intent(activity, ReferActivity2::class.java))
            2 -> openFragment(TermsAndConditionsFragment())
            3 -> logout()
        }
        (activity as MainActivity).closeDrawer()
    }

    /**
     * Replaces the content of fragment_cashout and adds the change to the back stack, so Back
     * returns to the earlier content.
     */
    private fun openFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_cashout, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun logout() {
        viewModel.hitLogout(session.token.toString(), requireActivity())
        // When the reply is not a success, the session is left unchanged and the user stays on the
        // current screen.
        viewModel.executeLogoutResponse().observe(viewLifecycleOwner, Observer { response ->
            if (response.success) {
                session.isLoggedIn = false
                session.token = ""
                val intent = Intent(activity, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the whole task, so Back cannot return to the
                // logged-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })
    }
}
