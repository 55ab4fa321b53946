package outlets

import com.renlaro.app.features.outlets.SearchOutletViewModel
import java.io.File

/** Compresses and uploads a claim photo; the view model then holds its URL. */
suspend fun uploadOutletFile(viewModel: SearchOutletViewModel, file: File) =
    UploadOutletPhotoAction(viewModel, file).run()
