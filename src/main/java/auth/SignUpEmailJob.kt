package auth

import app.viewmodel.coroutines.signUpEmail
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.viewmodel.AuthViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The email sign-up as a coroutine body for `launch`: sends [request] through [viewModel]'s
 * signUpEmail. [completion] is the caller's continuation slot and is unused (the coroutine gets its
 * own from `launch`).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SignUpEmailJob(
    request: SignUpEmailRequest,
    viewModel: AuthViewModel,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { viewModel.signUpEmail(request) }
