package com.fennora.identity.internal.model;

import java.util.ArrayList;

/**
 * The client keys list of IdmClientKeyContainer's _embedded object.
 */
public class IdmKeyList extends ArrayList<IdmKeyInfo>
{
}
