// Stands in for Minecraft's NavigationType: the kind of path a mob looks for.
package net.minecraft;

public enum class_10 {
}
