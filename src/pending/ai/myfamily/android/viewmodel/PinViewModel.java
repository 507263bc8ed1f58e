/*
 * Collects PIN digits one at a time and, from the fourth digit on, compares the input first with
 * the emergency PIN and then with the normal PIN from MasterRepository. A match resets the error
 * count, passes true to resultLiveData and restarts the input. An emergency match also asks the
 * group repository to clear history for pendingId. Once six digits match neither PIN, the error
 * count goes up by one, the attempt time is stored, false is passed on and the input restarts.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

//Проверяет пин-код и считает неудачные попытки. Срабатывает при вводе 4,5,6 значного пин-кода

public class PinViewModel extends ViewModel {

    public final MasterRepository masterRepository; //pin
    public final OldGroupRepository groupRepository;
    /**
     * Passed unchanged to forceClearHistoryForEmergencyPin on an emergency match; this class never
     * assigns it.
     */
    public String pendingId;

    /**
     * The input is compared at lengths 4, 5 and 6, and a mismatch is counted only when the input
     * reaches this length.
     */
    public final int pinLength = 6;
    public StringBuilder input = new StringBuilder();

    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();//сигнал совпадения/несовпадения
    public MutableLiveData<Integer> lengthLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> inputLengthLiveData = new MutableLiveData<>();//сигнал длины
    public MutableLiveData<String> statusLiveData  = new MutableLiveData<>();

    public PinViewModel(MasterRepository masterRepository, OldGroupRepository groupRepository) {
        this.masterRepository = masterRepository;
        this.groupRepository = groupRepository;
    }

    /**
     * Добавление цифры в строку вводаPIN
     * Проверка совместимости введенной строки c pin-code c учетом, что pin-code может быть от 4-х до 6-значным
     */

    public final void addDigit(int digit) {
        // inputLengthLiveData receives the length from before this digit is appended, so the first
        // digit reports 0.
        inputLengthLiveData.l(input.length());
        // The int is appended as its decimal text, so a value such as 12 or -1 adds more than one
        // character.
        input.append(digit);

        if(input.length() >= 4) {
          // The emergency PIN is tested first, so it wins if both PINs are equal. Example: with a
          // normal PIN of 1234, entering 1, 2, 3, 4 matches at the fourth digit. A six-digit PIN
          // is reached only after the four- and five-digit prefixes have failed to match either
          // PIN.
          if (input.toString().equals(masterRepository.getMasterEmergencyPin())) {
            masterRepository.setErrorPinCount(0);//обнулить счетчик
            groupRepository.forceClearHistoryForEmergencyPin(pendingId);
            resultLiveData.i(true);
            input = new StringBuilder();
          } else if (input.toString().equals(masterRepository.getMasterPin())) {
            masterRepository.setErrorPinCount(0);//обнулить счетчик
            resultLiveData.i(true);
            input = new StringBuilder();
          } else if (input.length() >= pinLength) {
              // The new count is the master's stored errorPinCount plus one.
              int errorPinCount = masterRepository.getMaster().errorPinCount;
              masterRepository.setErrorPinCount(errorPinCount + 1);
              masterRepository.setLastPinTime(System.currentTimeMillis());
              resultLiveData.i(false);
              input = new StringBuilder();
            }
          }
    }
}
