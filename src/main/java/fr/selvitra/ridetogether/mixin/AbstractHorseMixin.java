/*
 * Hooks two AbstractHorse methods at their head so that a second rider can mount and sit behind
 * the first. The interaction hook can end mobInteract early with SUCCESS. The placement hook moves
 * only the passenger at list index 1 and cancels the original placement for that passenger.
 */
package fr.selvitra.ridetogether.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin {
    /**
     * Shadowed horse field, read only as a scale for the extra rear and upward shift in
     * positionRider.
     */
    @Shadow private float f_30514_;
    @Shadow protected abstract void m_6835_(Player player);

    /**
     * Setting a return value on this cancellable callback stops the original mobInteract. Both
     * checks run, so the second branch can fire after the first.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void mobInteract(Player player, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        AbstractHorse horse = (AbstractHorse) (Object) this;

        if (!horse.m_30614_() && player.m_7500_()) {
            horse.m_30637_(player);
            cir.setReturnValue(InteractionResult.SUCCESS);
        }

        // The player is seated with a forced m_7998_ only when the horse has exactly one
        // passenger. An empty horse falls through to the original method.
        if (horse.m_20160_()) {
            if (horse.m_20197_().size() == 1) {
                this.m_6835_(player);
                player.m_7998_(horse, true);
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "positionRider(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/entity/Entity$MoveFunction;)V", cancellable = true)
    @OnlyIn(Dist.CLIENT)
    protected void positionRider(Entity passenger, Entity.MoveFunction callback, CallbackInfo ci) {
        if ((Object) this instanceof AbstractHorse horse) {
            // The second passenger sits half a block behind the first one
            if (horse.m_20363_(passenger) && horse.m_20197_().indexOf(passenger) == 1) {
                double riderY = horse.m_20186_() + horse.m_6048_() + passenger.m_6049_();
                // At yaw 0, dx is 0 and dz is 0.5, so the rider ends up half a block toward
                // negative Z.
                float yawRadians = (float) Math.toRadians(-horse.m_146908_());
                double dx = Math.sin(yawRadians) * 0.5;
                double dz = Math.cos(yawRadians) * 0.5;

                double riderX = horse.m_20185_() - dx;
                double riderZ = horse.m_20189_() - dz;

                // At f_30514_ 1 with body yaw 0, riderZ becomes z - 0.7 - 0.5 and riderY rises by
                // 0.15.
                if (f_30514_ > 0) {
                    float bodyYaw = horse.f_20883_ * ((float)Math.PI / 180F);
                    float sin = Mth.m_14031_(bodyYaw);
                    float cos = Mth.m_14089_(bodyYaw);
                    float rearShift = 0.7F * f_30514_;
                    float liftShift = 0.15F * f_30514_;

                    riderX = horse.m_20185_() + rearShift * sin - dx;
                    riderZ = horse.m_20189_() - rearShift * cos - dz;
                    riderY += liftShift;
                }

                callback.m_20372_(passenger, riderX, riderY, riderZ);
                if (passenger instanceof LivingEntity living) living.f_20883_ = horse.f_20883_;

                // Only this passenger skips the original placement.
                ci.cancel();
            }
        }
    }
}
