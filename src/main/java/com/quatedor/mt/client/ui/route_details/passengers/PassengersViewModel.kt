/*
 * Holds the adult, kid and baby counts for a passenger picker and derives an enabled flag for each
 * plus and minus button from them. setPassengersData seeds the counts, the limit and the listener.
 * Each click handler checks its own flag, changes one count, then recomputes the total and every
 * flag. onDoneClick hands the current counts to the listener. The limit and the cached total are
 * shared state read by all plus flags.
 */
package com.quatedor.mt.client.ui.route_details.passengers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PassengersViewModel @Inject constructor(): ViewModel() {

    private val _adultPassengersLiveData: MutableLiveData<Int> = MutableLiveData(1)
    val adultPassengersLiveData: LiveData<Int>
        get() = _adultPassengersLiveData
    private val _isPlusAdultEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isPlusAdultEnable: LiveData<Boolean>
        get() = _isPlusAdultEnable
    private val _isMinusAdultEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isMinusAdultEnable: LiveData<Boolean>
        get() = _isMinusAdultEnable

    private val _kidsPassengersLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val kidsPassengersLiveData: LiveData<Int>
        get() = _kidsPassengersLiveData
    private val _isPlusKidsEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isPlusKidsEnable: LiveData<Boolean>
        get() = _isPlusKidsEnable
    private val _isMinusKidsEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isMinusKidsEnable: LiveData<Boolean>
        get() = _isMinusKidsEnable

    private val _babyPassengersLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val babyPassengersLiveData: LiveData<Int>
        get() = _babyPassengersLiveData
    private val _isPlusBabyEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isPlusBabyEnable: LiveData<Boolean>
        get() = _isPlusBabyEnable
    private val _isMinusBabyEnable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isMinusBabyEnable: LiveData<Boolean>
        get() = _isMinusBabyEnable

    /**
     * Upper bound on the sum of all three counts; the plus flags turn off once the total reaches
     * it.
     */
    private var maxPassengersCount: Int = 1
    /**
     * Cached sum of the three counts, refreshed only in countAllPassengersAndToggleState, so every
     * count change must be followed by that call.
     */
    private var allPassengersCount: Int = 0

    /**
     * May be null, in which case onDoneClick does nothing.
     */
    private var passengersCountListener: PassengersCountListener? = null

    /**
     * Must run before the click handlers: until it does, every flag keeps its initial true value
     * instead of one derived from the counts.
     */
    fun setPassengersData(adultPassengersCount: Int, kidsPassengersCount: Int, babiesPassengersCount: Int,
        maxPassengersCount: Int, passengersCountListener: PassengersCountListener?) {

        this._adultPassengersLiveData.value = adultPassengersCount
        this._kidsPassengersLiveData.value = kidsPassengersCount
        this._babyPassengersLiveData.value = babiesPassengersCount
        this.maxPassengersCount = maxPassengersCount
        this.passengersCountListener = passengersCountListener
        countAllPassengersAndToggleState()
    }

    /**
     * Example with limit 3 and 1 adult, 1 kid, 0 babies: the total is 2, which is below 3, so all
     * plus flags are on. Adult minus is off because adults are not above 1, kid minus is on and
     * baby minus is off. After one more kid the total is 3 and every plus flag turns off.
     */
    private fun toggleButtonState() {
        _isPlusAdultEnable.value = allPassengersCount < maxPassengersCount
        _isMinusAdultEnable.value = (adultPassengersLiveData.value?: 0) > 1
        // Adding a kid or a baby also requires at least one adult.
        _isPlusKidsEnable.value = (adultPassengersLiveData.value?: 0) > 0 && allPassengersCount < maxPassengersCount
        _isMinusKidsEnable.value = (kidsPassengersLiveData.value?: 0) > 0
        _isPlusBabyEnable.value = (adultPassengersLiveData.value?: 0) > 0 && allPassengersCount < maxPassengersCount
        _isMinusBabyEnable.value = (babyPassengersLiveData.value?: 0) > 0
    }

    private fun countAllPassengersAndToggleState() {
        allPassengersCount = (adultPassengersLiveData.value?: 0) + (kidsPassengersLiveData.value?: 0) + (babyPassengersLiveData.value?: 0)
        toggleButtonState()
    }

    /**
     * The handler checks the flag itself, so a click while the flag is off changes nothing and the
     * total stays within the limit.
     */
    fun onAdultPlusClick() {
        if (isPlusAdultEnable.value == true) {
            _adultPassengersLiveData.value = (adultPassengersLiveData.value ?: 0) + 1
            countAllPassengersAndToggleState()
        }
    }

    fun onAdultMinusClick() {

        // Keeps adults at one or more, because this flag is only on while adults are above one.
        if (isMinusAdultEnable.value == true) {
            _adultPassengersLiveData.value = (adultPassengersLiveData.value ?: 0) - 1
            countAllPassengersAndToggleState()
        }
    }

    fun onKidsPlusClick() {
        if (isPlusKidsEnable.value == true) {
            _kidsPassengersLiveData.value = (kidsPassengersLiveData.value ?: 0) + 1
            countAllPassengersAndToggleState()
        }
    }

    fun onKidsMinusClick() {
        // The kid and baby minus handlers stop at zero the same way.
        if (isMinusKidsEnable.value == true) {
            _kidsPassengersLiveData.value = (kidsPassengersLiveData.value ?: 0) - 1
            countAllPassengersAndToggleState()
        }
    }

    fun onBabyPlusClick() {
        if (isPlusBabyEnable.value == true) {
            _babyPassengersLiveData.value = (babyPassengersLiveData.value ?: 0) + 1
            countAllPassengersAndToggleState()
        }
    }

    fun onBabyMinusClick() {
        if (isMinusBabyEnable.value == true) {
            _babyPassengersLiveData.value = (babyPassengersLiveData.value ?: 0) - 1
            countAllPassengersAndToggleState()
        }
    }

    fun onDoneClick() {
        // Null counts fall back to 1 adult and 0 kids and babies, matching the listener's
        // defaults.
        passengersCountListener?.saveNewData(adultPassengersLiveData.value?: 1, kidsPassengersLiveData.value?: 0, babyPassengersLiveData.value?: 0)
    }
}
