package lanritia.cupi2.collections.arbol2_3;

/**
 * Excepción que se lanza cuando se inserta en el árbol un elemento igual a uno que ya está en él.
 */
public class ExisteException extends Exception
{
    /**
     * Crea la excepción con un mensaje.
     * @param mensaje Mensaje de error
     */
    public ExisteException( String mensaje )
    {
        super( mensaje );
    }
}
