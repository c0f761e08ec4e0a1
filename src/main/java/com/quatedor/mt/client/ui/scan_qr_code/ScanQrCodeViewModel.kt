/*
 * Turns actions set on uiAction into scan results posted on uiState. Each new action value goes
 * through switchMap into a coroutine block that calls fetchAction. A PostOrderBoard action builds
 * a request body from its car label and order id, runs the PostOrderBoard use case, and posts
 * ScanSuccess or ScanFailed. The None action is also the initial value and does nothing, so no
 * request runs until a PostOrderBoard action is set.
 */
package com.quatedor.mt.client.ui.scan_qr_code

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.PostOrderBoard
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ScanQrCodeViewModel @Inject constructor(
    private val postOrderBoard: PostOrderBoard,
    private val logOut: LogOut,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    var uiAction = MutableLiveData<ScanQrCodeAction>(ScanQrCodeAction.None)

    private var _uiState = uiAction.switchMap<ScanQrCodeAction, ScanQrCodeState> { action ->
        liveData(
            CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext
        ) {
            fetchAction(action)
        }
    } as MutableLiveData<ScanQrCodeState>

    /**
     * uiState is the same object that switchMap returned, so results posted here reach its
     * observers.
     */
    var uiState: MutableLiveData<ScanQrCodeState> = _uiState

    private suspend fun fetchAction(action: ScanQrCodeAction) {
        when (action) {
            ScanQrCodeAction.None -> return
            is ScanQrCodeAction.PostOrderBoard -> postOrderBoard(action)
        }
    }

    private suspend fun postOrderBoard(action: ScanQrCodeAction.PostOrderBoard) {
        val requestBody = PostOrderBoardRequestBody(action.carLabel, action.orderId)
        val result = postOrderBoard.run(requestBody)
        // Any failure, as well as a false answer, counts as a failed scan
        if (result.isRight && result.right) {
            uiState.postValue(ScanQrCodeState.ScanSuccess)
        } else {
            uiState.postValue(ScanQrCodeState.ScanFailed)
        }
    }

    private suspend fun fetchError(failure: Failure) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> uiState.postValue(ScanQrCodeState.ScanFailed)
        }
    }
}
