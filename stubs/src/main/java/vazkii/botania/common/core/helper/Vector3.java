// Stand-in for Botania (1.7.10) vazkii.botania.common.core.helper.Vector3 (FineBotany build host): a mutable 3D vector.
package vazkii.botania.common.core.helper;

import net.minecraft.entity.Entity;

public class Vector3 {
	public double x, y, z;

	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The middle of the entity's box. */
	public static Vector3 fromEntityCenter(Entity e) {
		// Unlike Botania, this leaves out subtracting the entity's yOffset from posY.
		return new Vector3(e.field_70165_t, e.field_70163_u + e.field_70131_O / 2, e.field_70161_v);
	}

	public Vector3 copy() {
		return new Vector3(x, y, z);
	}

	public Vector3 add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	public Vector3 sub(Vector3 v) {
		return add(-v.x, -v.y, -v.z);
	}

	public Vector3 multiply(double d) {
		x *= d;
		y *= d;
		z *= d;
		return this;
	}
}
