/*
 * Shows the comments on one business image and lets the user add a comment or edit one. The entry
 * object supplies the image and business details, the views are set up, and then the image is
 * fetched again with its comments. The fetched image replaces `inspiration`, which the adapter
 * reads directly on every bind. Tapping a comment row stores its id in `selectedCommentId`, which
 * turns the next send into an update. A successful send sets `commentsChanged`, reloads after a
 * delay, and makes back navigation return the image as the result.
 */
package net.quamera.customer.activities

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.databinding.ActivityInspirationCommentsBinding
import net.quamera.customer.lib.connection.request.cust.AddCommentRequest
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest
import net.quamera.customer.lib.connection.request.cust.UpdateCommentRequest
import net.quamera.customer.lib.connection.response.cust.BusinessImagesResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.cust.Comment
import net.quamera.customer.lib.data.cust.Content
import net.quamera.customer.utils.AfterTextChangedWatcher
import net.quamera.customer.utils.FontUtils
import net.quamera.customer.utils.LoggedUserUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.MyWorkCommentView
import net.quamera.customer.views.header.TextHeaderView
import retrofit2.Call

class InspirationCommentsActivity : BaseControllerActivity<InspirationCommentsActivity.EntryDataObject>() {

    private lateinit var binding: ActivityInspirationCommentsBinding
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * The adapter keeps no list of its own and reads this field directly, so every reassignment
     * must be followed by `notifyDataSetChanged` and `confVisibility`.
     */
    private lateinit var inspiration: BusinessImage
    private var businessName: String? = null
    private var businessLogo: BusinessImage? = null
    /**
     * Set after any successful add or update and never cleared, so `backPressed` then returns the
     * image with an OK result.
     */
    private var commentsChanged = false
    /**
     * When non-null, the screen is in edit mode and the next send updates this comment instead of
     * adding a new one.
     */
    private var selectedCommentId: Int? = null

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_inspiration_comments)
        setContentView(binding.root)

        // get data from params
        inspiration = data.inspiration
        businessName = data.businessName
        businessLogo = data.businessLogo

        confViews()
        // An image id of 0 leaves nothing to load, so the screen closes at once with an empty exit
        // result.
        if (inspiration.imageId != 0) {
            requestInspirationWithComments(inspiration.imageId, inspiration.commentsCount)
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressedAction()
            }

            override fun onRightObjClicked() {
            }
        })

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        commentsAdapter = CommentsAdapter()
        binding.recyclerView.adapter = commentsAdapter
        // Runs before any data is loaded. Because the count includes the description row, the
        // empty layout shows only when there is neither a description nor any comment.
        confVisibility()

        binding.addComment.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // The send button appears only when the field has text, and the typeface is bold
                // only while the field is empty.
                val empty = binding.addComment.text.isNullOrEmpty()
                binding.send.visibility = if (empty) View.GONE else View.VISIBLE

                if (!empty) {
                    FontUtils.setTypefaceRegular(binding.addComment)
                } else {
                    FontUtils.setTypefaceBold(binding.addComment)
                }
            }
        })

        binding.send.setOnClickListener {
            // The text is read inside the callback, so it is whatever the field holds once the
            // login check passes.
            LoggedUserUtils.callForLoggedUserOrLoginFirst(this, callback = {
                requestAddComment(binding.addComment.text.toString())
            })
        }
    }

    override fun backPressed() {
        // Back is handled in stages. The first press in edit mode only leaves edit mode and clears
        // the field, and a later press closes the screen.
        if (selectedCommentId != null) {
            selectedCommentId = null
            binding.addComment.setText("")
        } else if (commentsChanged) {
            finishWithResult(ExitDataObject(inspiration).applyResultOk())
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    private fun confVisibility() {
        // For example, a description plus two comments gives three items, so the list is shown.
        val empty = commentsAdapter.itemCount == 0
        binding.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun requestInspirationWithComments(imageId: Int, commentsSize: Int) {
        showProgressDialog()

        val request = getRequestEndpoint(BusinessImagesRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(imageId, commentsSize)) { response ->
            runOnUiThread {
                hideProgressDialog()
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        val businessImages = (response as BusinessImagesResponse).businessImages
                        // An empty result is handled like a back press, so the screen may close
                        // with or without a result depending on the edit and change state.
                        if (businessImages.isNullOrEmpty()) {
                            onBackPressedAction()
                        } else {
                            // Only the first returned image is used.
                            inspiration = businessImages[0]
                            commentsAdapter.notifyDataSetChanged()
                            confVisibility()
                        }
                    }
                }
            }
        }
    }

    private fun requestAddComment(comment: String) {
        showProgressDialog()
        // Copied to a local value so the null check below can smart-cast it and pass a plain id to
        // the update request.
        val commentId = selectedCommentId
        // With no selected comment, the new text is posted as `Content`. Otherwise a `Comment`
        // carrying the selected id is sent with PUT.
        val request: Call<out BaseResponse> = if (commentId == null) {
            val request = getRequestEndpoint(AddCommentRequest::class.java)
            request.post(inspiration.imageId, Content(comment))
        } else {
            val request = getRequestEndpoint(UpdateCommentRequest::class.java)
            request.put(inspiration.imageId, Comment(commentId, comment))
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
            runOnUiThread {
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, response)
                    } else {
                        // The progress dialog stays up on success and is hidden by the delayed
                        // reload.
                        commentsChanged = true
                        binding.addComment.setText("")
                        selectedCommentId = null
                        binding.addComment.clearFocus()
                        ViewUtils.hideSoftKeyboard(this)
                        UiUtils.showSuccessToast(this, R.string.saved)

                        // The reload starts 3000 ms later and asks for one more than the current
                        // comment count. An edit also adds one, even though it does not add a
                        // comment.
                        postDelayedAction(3000) {
                            requestInspirationWithComments(inspiration.imageId, inspiration.commentsCount + 1)
                        }
                    }
                } else {
                    // A null response only hides the dialog, with no message and no state change.
                    hideProgressDialog()
                }
            }
        }
    }

    private inner class CommentsAdapter : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val view = MyWorkCommentView(this@InspirationCommentsActivity)
            // Tapping a comment enters edit mode: its text is copied into the input field and the
            // keyboard opens.
            view.setListener { comment ->
                selectedCommentId = comment.commentId
                binding.addComment.setText(comment.content)
                // Puts the cursor after the copied text, or at 0 if the text is null.
                binding.addComment.setSelection(binding.addComment.text?.length ?: 0)
                ViewUtils.showSoftKeyboard(this@InspirationCommentsActivity, binding.addComment)
            }
            return CommentViewHolder(view)
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            // Without a description, row n shows comment n. With a description, row 0 is the
            // description and row n shows comment n−1. For example, with two comments, rows 0, 1
            // and 2 show the description, comments[0] and comments[1].
            if (inspiration.description.isNullOrEmpty()) {
                inspiration.comments?.getOrNull(position)?.let(holder.view::assignComment)
            } else {
                if (position == 0) {
                    holder.view.assignBusinessDescription(
                        businessLogo?.image?.let {
                            ThumbnailsUtils.getThumbnailImageUrl(it, ThumbnailsUtils.ThumbnailType.SQUARE)
                        },
                        businessName.orEmpty(),
                        inspiration.description,
                    )
                } else {
                    inspiration.comments?.getOrNull(position - 1)?.let(holder.view::assignComment)
                }
            }
        }

        override fun getItemCount(): Int {
            // Must match the row mapping in `onBindViewHolder`. A null comment list counts as
            // zero.
            var count = inspiration.comments.orEmpty().size
            // the description takes the first row
            if (!inspiration.description.isNullOrEmpty()) {
                count++
            }
            return count
        }

        private inner class CommentViewHolder(val view: MyWorkCommentView) : RecyclerView.ViewHolder(view)
    }

    class EntryDataObject(
        val inspiration: BusinessImage,
        val businessName: String?,
        val businessLogo: BusinessImage?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.INSPIRATION_COMMENTS) {

        /**
         * Takes the business name and its first logo image. A null business, or one without logos,
         * gives nulls for both.
         */
        constructor(inspiration: BusinessImage, business: Business?) : this(
            inspiration, business?.name, business?.businessImages?.logo?.firstOrNull()
        )
    }

    /**
     * A null `updatedInspiration` means nothing changed. It is set only when `backPressed` finds
     * `commentsChanged`.
     */
    class ExitDataObject(val updatedInspiration: BusinessImage? = null) : BaseExitDataObject()
}
