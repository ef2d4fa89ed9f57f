package lanritia.cupi2.collections.arbol2_3;

/**
 * Excepción que se lanza cuando se elimina del árbol un elemento que no está en él.
 */
public class NoExisteException extends Exception
{
    /**
     * Crea la excepción con un mensaje.
     * @param mensaje Mensaje de error
     */
    public NoExisteException( String mensaje )
    {
        super( mensaje );
    }
}
