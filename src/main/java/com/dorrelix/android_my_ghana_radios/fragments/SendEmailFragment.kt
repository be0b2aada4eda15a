/*
 * Lets the user send feedback by email. The send button reads and trims the subject and message
 * fields and passes them, with a fixed recipient, to sendEmail. sendEmail builds an ACTION_SEND
 * intent and opens a chooser, showing any failure as a toast. onViewCreated sets the action bar
 * title and up arrow, and onOptionsItemSelected handles that arrow by putting DashboardFragment in
 * place.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorrelix.android_my_ghana_radios.databinding.FragmentSendEmailBinding

class SendEmailFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading bind before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _bind: FragmentSendEmailBinding
    val bind get() = _bind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and the
        // root is not attached to container here; it is returned at the end.
        _bind = FragmentSendEmailBinding.inflate(layoutInflater)


        bind.btnSendEmail.setOnClickListener {
            val subject = bind.subjectEt.text.toString().trim()
            val message = bind.messageEt.text.toString().trim()
            sendEmail("feedback@mail.example", subject, message)
        }

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without setHasOptionsMenu(true), onOptionsItemSelected would not receive the home item
        // from the up arrow.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.title = "Send Email"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The replace targets android.R.id.content, the activity's whole content area. The method
        // still falls through to super, so its result comes from super even for the home item.
        if (item.itemId == android.R.id.home) {
            //on back press go back to the dashboard

           (activity as AppCompatActivity).supportFragmentManager
               .beginTransaction()
               .replace(android.R.id.content, DashboardFragment())
               .commit()

        }
        return super.onOptionsItemSelected(item)
    }

    fun sendEmail(recipient :String, subject: String, message:String) {
        /** ACTION_SEND action to launch an email client installed on your Android Device */
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // EXTRA_EMAIL expects an array of addresses, hence arrayOf with the single recipient.
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mIntent.putExtra(Intent.EXTRA_TEXT, message)
        /** Start Activity **/
        try {
            // The chooser lets the user pick an email client. If starting it throws, the exception
            // message is shown as a long toast instead of crashing.
            startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
        }
        catch (e : Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
        }
    }

}
