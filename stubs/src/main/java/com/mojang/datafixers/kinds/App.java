// Stand-in for Mojang's DataFixerUpper (see README.md): a type applied to a kind.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
