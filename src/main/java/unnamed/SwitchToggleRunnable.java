/*
 * Flips the owner's switch button to the opposite of its current state, with animation, then
 * clears the selected flag on the owner's package info.
 */
package unnamed;

class SwitchToggleRunnable implements Runnable {
    SwitchToggleRunnable(AutoRestartRunnable r) { this.owner = r; }

    @Override
    public void run() {
        this.owner.switchButton.updateSwitchStateWithAnim(!this.owner.switchButton.getSwitchState());
        this.owner.packageInfo.selected = false;
    }

    final AutoRestartRunnable owner;
}
