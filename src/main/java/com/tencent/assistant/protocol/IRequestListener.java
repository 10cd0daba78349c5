package com.tencent.assistant.protocol;

/**
 * Empty interface with no methods; implementing it adds no behaviour.
 */
public interface IRequestListener {

}
