/*
 * Mixin into every block entity that tells a real removal apart from one caused by a chunk
 * unloading, and gives subclass mixins two empty hooks to override. onChunkUnloaded sets a flag.
 * setRemoved calls the removal hook only while that flag is unset, and clearRemoved always calls
 * its hook.
 */
package giselle.compactmachines_rst.common.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BlockEntity.class, remap = true)
public abstract class BlockEntityMixin {
    /**
     * Set by onChunkUnloaded. While it is true, setRemoved skips the removal hook.
     */
    private boolean compactmachines_rst$unloaded;

    /**
     * These shadow the target's level and position fields so subclass mixins can read them.
     */
    @Shadow(remap = true)
    protected Level f_58857_;

    @Shadow(remap = true)
    protected BlockPos f_58858_;

    /**
     * Head injections run before the target method's own body.
     */
    @Inject(method = "setRemoved", remap = true, at = @At(value = "head"), cancellable = false)
    private void setRemoved(CallbackInfo ci) {
        if (!compactmachines_rst$unloaded) {
            compactmachines_rst$onRemovedNotDueToChunkUnload();
        }
    }

    @Inject(method = "clearRemoved", remap = true, at = @At(value = "head"), cancellable = false)
    private void clearRemoved(CallbackInfo ci) {
        compactmachines_rst$onClearRemoved();
    }

    @Inject(method = "onChunkUnloaded", remap = false, at = @At(value = "head"), cancellable = false)
    private void onChunkUnloaded(CallbackInfo ci) {
        compactmachines_rst$unloaded = true;
    }

    protected void compactmachines_rst$onRemovedNotDueToChunkUnload() {
    }

    protected void compactmachines_rst$onClearRemoved() {
    }
}
