/*
 * An empty final class: it declares no members and does nothing.
 */
package com.quatedor.mt.client;

public final class App_ComponentTreeDeps {
}
